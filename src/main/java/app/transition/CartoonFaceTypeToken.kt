package app.transition

import com.google.gson.reflect.TypeToken
import com.calrotec.app_real.model.BaiduCartoonFaceModel

/**
 * 类型标记：BaiduCartoonFaceModel
 * 用于反序列化卡通脸型结果
 */
class CartoonFaceTypeToken : TypeToken<BaiduCartoonFaceModel>()
