/*
 * Plain data holder for a model's numeric Id and Version, both nullable; the SerializedName
 * annotations tell Gson to read and write them under the JSON keys "Id" and "Version".
 */
package audio.extractor.audio_extractor.other;

import com.google.gson.annotations.SerializedName;

public class ModelVersion {

    @SerializedName("Id")
    private Integer Id;
    @SerializedName("Version")
    private Integer Version;

    public Integer getId() {
        return Id;
    }

    public Integer getVersion() {
        return Version;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public void setVersion(Integer Version) {
        this.Version = Version;
    }
}
