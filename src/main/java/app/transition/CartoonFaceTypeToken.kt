package app.transition

import reflect.TypeCapture
import com.calrotec.app_real.model.BaiduCartoonFaceModel

/**
 * 类型标记：BaiduCartoonFaceModel
 * 用于反序列化卡通脸型结果
 */
class CartoonFaceTypeToken : TypeCapture<BaiduCartoonFaceModel>()
