package app.network;

import audio.extractor.audio_extractor.other.ModelVersion;

import h.a.f_2;

import java.util.List;

import m.k0.o;

public interface VersionApi {
    /**
     * Takes no arguments; each call yields a list of ModelVersion entries.
     */
    @o("api/TeleApi/GetVersionAudioExtrect")
    f_2<List<ModelVersion>> fetchVersions();
}
