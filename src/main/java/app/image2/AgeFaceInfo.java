/*
 * Model holding one age value, exposed to Gson as 'Age'; toMap writes it under prefix + 'Age' and
 * passes null for the prefix + 'FaceRect.' object.
 */
package app.image2;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencentcloudapi.common.AbstractModel;

public class AgeFaceInfo extends AbstractModel {
	@Expose
	@SerializedName("Age")
	public Long age;

	public void setAge(Long age) {
		this.age = age;
	}

	@Override
	public void toMap(HashMap<String, String> params, String prefix) {
		setParamSimple(params, prefix + "Age", age);
		setParamObj(params, prefix + "FaceRect.", null);
	}
}
