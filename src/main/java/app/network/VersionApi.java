/*
 * Retrofit service that sends a POST with no body and returns the version list as an Observable.
 */
package app.network;

import audio.extractor.audio_extractor.other.ModelVersion;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface VersionApi {
    @POST("api/TeleApi/GetVersionAudioExtrect")
    Observable<List<ModelVersion>> fetchVersions();
}
