/*
 * Request model for an image operation, holding age entries, an image string, a URL and a response
 * image type, each exposed to Gson under its serialized name. toMap flattens all four into the
 * parameter map under the given prefix, the age array under 'AgeInfos.'.
 */
package app.image2;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencentcloudapi.common.AbstractModel;

public class ImageAnalysisConfig extends AbstractModel {

    @Expose
	@SerializedName("AgeInfos")
	public AgeFaceInfo[] ageInfos;

	@Expose
	@SerializedName("Image")
	public String image;

	@Expose
	@SerializedName("Url")
	public String url;

	@Expose
	@SerializedName("RspImgType")
	public String rspImgType;

	public void setAgeInfos(AgeFaceInfo[] ageInfos) {
		this.ageInfos = ageInfos;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		setParamArrayObj(params, prefix + "AgeInfos.", ageInfos);
		setParamSimple(params, prefix + "Image", image);
		setParamSimple(params, prefix + "Url", url);
		setParamSimple(params, prefix + "RspImgType", rspImgType);
	}
}
