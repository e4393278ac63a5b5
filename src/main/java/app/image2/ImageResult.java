package app.image2;

import java.util.HashMap;

import app.json.Exposed;
import app.json.JsonName;
import app.model.ApiModel;

public class ImageResult extends ApiModel {
	@Exposed
	@JsonName("RequestId")
	public String requestId;

	@Exposed
	@JsonName("ResultUrl")
	public String resultUrl;

	@Exposed
	@JsonName("ResultImage")
	public String resultImage;

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getResultImage() {
		return resultImage;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		// Keys repeat the JsonName values, so the same prefix scheme serves nested and top-level
		// use.
		putSimple(params, prefix + "ResultImage", resultImage);
		putSimple(params, prefix + "ResultUrl", resultUrl);
		putSimple(params, prefix + "RequestId", requestId);
	}

	public String getResultUrl() {
		return resultUrl;
	}
}
