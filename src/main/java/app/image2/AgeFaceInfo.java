package app.image2;

import java.util.HashMap;

import app.json.Exposed;
import app.json.JsonName;
import app.model.ApiModel;

public class AgeFaceInfo extends ApiModel {
	@Exposed
	@JsonName("Age")
	public Long age;

	public void setAge(Long age) {
		this.age = age;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		putSimple(params, prefix + "Age", age);
		// A null value is always passed for the FaceRect. prefix, since no such field exists.
		putObject(params, prefix + "FaceRect.", null);
	}
}
