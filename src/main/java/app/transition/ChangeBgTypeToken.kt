package app.transition

import reflect.TypeCapture
import com.calrotec.app_real.model.BaiduChangeBgModel

/**
 * Captures the generic type so Gson can deserialize BaiduChangeBgModel.
 */
class ChangeBgTypeToken : TypeCapture<BaiduChangeBgModel>()
