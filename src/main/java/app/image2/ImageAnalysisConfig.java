package app.image2;

import java.util.HashMap;

import app.json.Exposed;
import app.json.JsonName;
import app.model.ApiModel;

public class ImageAnalysisConfig extends ApiModel {

    /**
     * Each field's JsonName matches the key suffix that toMap writes.
     */
    @Exposed
	@JsonName("AgeInfos")
	public AgeFaceInfo[] ageInfos;

	@Exposed
	@JsonName("Image")
	public String image;

	@Exposed
	@JsonName("Url")
	public String url;

	/**
	 * url and rspImgType have no setters and are assigned directly.
	 */
	@Exposed
	@JsonName("RspImgType")
	public String rspImgType;

	public void setAgeInfos(AgeFaceInfo[] ageInfos) {
		this.ageInfos = ageInfos;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		// Array entries go under prefix plus "AgeInfos."; scalar keys use prefix plus the bare
		// JsonName.
		putObjectArray(params, prefix + "AgeInfos.", ageInfos);
		putSimple(params, prefix + "Image", image);
		putSimple(params, prefix + "Url", url);
		putSimple(params, prefix + "RspImgType", rspImgType);
	}
}
