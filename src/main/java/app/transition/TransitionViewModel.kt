/*
 * Runs image-processing jobs off the main thread and reports outcomes through LiveData fields that
 * the UI observes. Background replacement and cartoon face look up a cached JSON response in
 * TransitionRepository by file path and parse it with the Gson type tokens. They then post either
 * a result (a composed Bitmap or the parsed model) or an error message. The VILG AI requests
 * instead pass callbacks to the repository, which push progress, results and errors into the
 * LiveData. Every job runs in viewModelScope on Dispatchers.IO, so all updates use postValue.
 */
package app.transition

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.picture.Logger
import com.calrotec.app_real.model.BaiDuCommonModel
import com.calrotec.app_real.model.BaiduCartoonFaceModel
import com.calrotec.app_real.model.BaiduChangeBgModel
import com.calrotec.app_real.model.QueryVilgAiModel
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseViewModel
import repository.TransitionRepository
import app.bgchange.ForegroundComposer

/**
 * 图片处理 ViewModel
 *
 * 职责：调用 Repository 发起图片处理任务，管理 LiveData 状态。
 *
 * @see TransitionRepository
 */
class TransitionViewModel : BaseViewModel(){

    /** 错误信息 LiveData */
    val errorLiveData = MutableLiveData<String>()
    /** 通用 API 返回结果 LiveData */
    val commonResult = MutableLiveData<BaiDuCommonModel>()
    /** 卡通脸型返回结果 LiveData */
    val cartoonFaceResult = MutableLiveData<BaiduCartoonFaceModel>()
    /** 合成后的 Bitmap LiveData */
    val bitmapResult = MutableLiveData<Bitmap>()
    /** VILG AI 任务查询结果 LiveData */
    val vilgAiResult = MutableLiveData<QueryVilgAiModel>()

    /**
     * 根据类型发起图片处理任务
     * @param filePath 图片文件路径
     * @param type 处理类型：3（换背景）或 4（卡通脸型）
     * @param bgPath 替换背景时的背景图片路径，其他类型可传 null
     */
    fun startImageTask(filePath:String, type:Int, bgPath:String?){
        // 根据处理类型分发任务
        when(type){
            // Type 3 needs a background image; with a null bgPath nothing is launched and no error
            // is posted.
            3->{
                // 人像换背景任务
                // bgPath 为 null 时不执行任何操作
                bgPath?.let { changeBackground(filePath, it) }
            }
            // Type 4 ignores bgPath; any other type value matches no branch and does nothing.
            4->{
                // 卡通脸型任务
                generateCartoonFace(filePath)
            }
        }
    }

    /**
     * 人像换背景
     * @param filePath 原图路径
     * @param bgPath 背景图路径
     */
    fun changeBackground(filePath:String, bgPath:String){
        // viewModelScope cancels this job when the ViewModel is cleared; the IO dispatcher keeps
        // cache reading, parsing and composition off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Reads a stored response keyed by the source path; on a cache miss neither a
                    // result nor an error is posted.
                    val cacheResult = TransitionRepository.getCachedChangeBgResult(filePath)
                    if (cacheResult != null) {
                        val changeBgModel = GsonUtils.fromJson<BaiduChangeBgModel>(
                            cacheResult,
                            ChangeBgTypeToken().type
                        )

                        // 检查前景图是否为空
                        if (changeBgModel?.foreground != null &&
                            changeBgModel.foreground.isNotEmpty()) {
                            // A null Bitmap from the composer is reported with the same generic
                            // message as an empty foreground.
                            val composedBitmap = ForegroundComposer.loadAndCompose(
                                bgPath,
                                changeBgModel
                            )
                            if (composedBitmap != null) {
                                bitmapResult.postValue(composedBitmap)
                            } else {
                                errorLiveData.postValue("生成失败")
                            }
                        } else {
                            // 前景图为空，通知生成失败
                            errorLiveData.postValue("生成失败")
                        }

                        // Logging happens after the result or error has been posted, whichever
                        // branch ran.
                        Logger.INSTANCE.error(changeBgModel.toString())
                    }
                } catch (e: Exception) {
                    // Parse and composition exceptions share one message, so observers cannot tell
                    // causes apart.
                    errorLiveData.postValue("生成失败")
                }
            }
        }
    }

    /**
     * 请求 VILG AI 图片处理任务（发起任务）
     * @param text 文本
     * @param style 风格
     */
    fun requestVilgAiTask(text:String, style:String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Failures reach the UI only through errorCallback; progressLiveData, declared
                // further down, already exists here because property initializers run at
                // construction.
                TransitionRepository.requestVilgAi(
                    text,
                    style,
                    progressCallback = { progress ->
                        progressLiveData.postValue(progress)
                    },
                    errorCallback = { errorMof ->
                        errorLiveData.postValue(errorMof)
                    }
                )
            }
        }
    }

    /**
     * 生成卡通脸型
     * @param filePath 人脸图片路径
     */
    fun generateCartoonFace(filePath:String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Same cache pattern as changeBackground but via getCachedResult; a miss posts
                    // nothing.
                    val faceResult = TransitionRepository.getCachedResult(filePath)
                    if (faceResult != null) {
                        val cartoonFaceModel = GsonUtils.fromJson<BaiduCartoonFaceModel>(
                            faceResult,
                            CartoonFaceTypeToken().type
                        )
                        // An empty or missing image is treated as an API error; its error_msg is
                        // forwarded, or an empty string when absent.
                        if (cartoonFaceModel.image.isNullOrEmpty()) {
                            errorLiveData.postValue(cartoonFaceModel.error_msg?:"")
                        } else {
                            cartoonFaceResult.postValue(cartoonFaceModel)
                        }
                        Logger.INSTANCE.error(cartoonFaceModel.toString())
                    }
                } catch (e: Exception) {
                    errorLiveData.postValue("生成失败")
                }
            }
        }
    }

    /** 图片处理进度 LiveData */
    val progressLiveData = MutableLiveData<Int>()

    /**
     * 查询 VILG AI 任务结果
     * @param taskId 任务 ID
     */
    fun requestVilgAiTaskData(taskId:Int){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Callbacks post from the IO thread, and LiveData delivers the values to observers
                // on the main thread.
                TransitionRepository.requestVilgAiData(
                    taskId,
                    resultCallback = { result ->
                        vilgAiResult.postValue(result)
                    },
                    errorCallback = { error ->
                        errorLiveData.postValue(error)
                    }
                )
            }
        }
    }
}
