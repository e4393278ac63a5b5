/*
 * Gson type token for parsing cached background-replacement JSON responses.
 */
package app.transition

import com.google.gson.reflect.TypeToken
import com.calrotec.app_real.model.BaiduChangeBgModel

class ChangeBgTypeToken : TypeToken<BaiduChangeBgModel>()
