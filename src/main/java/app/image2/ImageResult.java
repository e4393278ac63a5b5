/*
 * Response model carrying a request ID, a result URL and a result image string, each read through
 * its Gson serialized name. toMap writes all three back into a flat parameter map under the given
 * prefix.
 */
package app.image2;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencentcloudapi.common.AbstractModel;

public class ImageResult extends AbstractModel {
	@Expose
	@SerializedName("RequestId")
	public String requestId;

	@Expose
	@SerializedName("ResultUrl")
	public String resultUrl;

	@Expose
	@SerializedName("ResultImage")
	public String resultImage;

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getResultImage() {
		return resultImage;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		setParamSimple(params, prefix + "ResultImage", resultImage);
		setParamSimple(params, prefix + "ResultUrl", resultUrl);
		setParamSimple(params, prefix + "RequestId", requestId);
	}

	public String getResultUrl() {
		return resultUrl;
	}
}
