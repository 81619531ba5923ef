/*
 * Runs one AI image effect through the AiImageProcessor SDK. startProcess shrinks the input when
 * the scale helper asks for it. startEnhanceProcess then picks one of the material's server URLs
 * at random and starts the SDK. The SDK listener sends results back through aiSuccess, or through
 * the failure path, to the EnhanceProcessListener. The code the SDK returns at start is kept in
 * enhanceImageErrorCode and reported by pointInstantError, and later failures overwrite it with
 * their category. isProcessingImage and isCancelProcess are flags shared by the start, callback
 * and cancel paths, and cancelEnhanceProcess or cleanAndRelease shut down the SDK's worker thread
 * after a run.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.utis.FlurryEventUtils;

import imageprocess.AiImageProcessor;
import imageprocess.BytesResult;
import imageprocess.ImageProcessListener;
import imageprocess.ProcessError;
import imageprocess.ProcessResult;

import java.util.Random;

/**
 * ai相关处理类 调用sdk进行图片处理，必要时先压缩图片，处理完成后还原并回调结果
 */
public class AIProcess {

    Context context;
    Toast toast;
    private long mProcessId;

    private EnhanceProcessListener mEnhanceProcessLitener;
    AiImageProcessor mAiEnhanceProcess;
    ImageProcessListener mAiProcessListener;
    AIEffectBeanMaterial proceedMaterial;
    /**
     * Reset to false on each start and set by cancelEnhanceProcess; the callbacks read it to hold
     * back delivery to the listener.
     */
    private boolean isCancelProcess = false;
    /**
     * Holds the code the SDK returns at start, until flurryPointProcessError replaces it with a
     * failure category.
     */
    int enhanceImageErrorCode;
    /**
     * Set true by startEnhanceProcess and cleared by a success, a failure callback or an instant
     * error of 2, 4 or 5.
     */
    private boolean isProcessingImage = false;

    public boolean isProcessingImage() {
        return isProcessingImage;
    }

    public AIProcess(Context context, EnhanceProcessListener enhanceProcessLitener, AIEffectBeanMaterial mAIEffectBean) {
        this.context = context;
        this.mEnhanceProcessLitener = enhanceProcessLitener;
        this.proceedMaterial = mAIEffectBean;
    }

    public int getEnhanceImageErrorCode() {
        return enhanceImageErrorCode;
    }

    private void showToast(String toast_text) {
        if (toast == null) {
            toast = Toast.makeText(context, toast_text, Toast.LENGTH_LONG);
        }
        toast.setText(toast_text);
        toast.show();
    }


    /**
     * 开始执行的操作 进行大图处理和ai处理
     */
    public void startProcess(Bitmap bitmap) {

        // With no material or no AI type nothing starts, so enhanceImageErrorCode keeps its
        // previous value, which is 0 on a fresh instance.
        if (proceedMaterial == null || TextUtils.isEmpty(proceedMaterial.getAi_type())) {
            return;
        }
        try {
            long ai_request_aera_size = proceedMaterial.getAi_request_area();
            // A missing or non-positive requested area falls back to the fixed default of 2073600.
            if (ai_request_aera_size <= 0) {
                ai_request_aera_size = 2073600;
            }
            RequestToSeverTypeNormal mRequestToSeverTypeNormal = new RequestToSeverTypeNormal();
            float scale = mRequestToSeverTypeNormal.getScale(bitmap, ai_request_aera_size);
            // A scale of 1 or 0 sends the original bitmap; any other value sends the bitmap scaled
            // by the same helper instance that computed the scale.
            if (scale == 1.0f || scale == 0.0f) {
                startEnhanceProcess(bitmap);
            } else {
                startEnhanceProcess(mRequestToSeverTypeNormal.getScaledBmp(bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The isCancelProcess parameter hides the field and carries the value read when the SDK
     * callback fired. The output is passed through BackFromSeverTypeNormal with the material's
     * output scale before it reaches the listener.
     */
    private void aiSuccess(Bitmap outputBmp, long mProcessId, boolean isCancelProcess) {

        isProcessingImage = false;
        AIViewConfig.showStateToast(context, "处理成功");
        if (!isCancelProcess) {
            if (proceedMaterial != null) {
                float outputScale = proceedMaterial.getAi_output_scale();
                BackFromSeverTypeNormal restorer = new BackFromSeverTypeNormal();
                restorer.setScaleToRestore(outputScale);

                if (mEnhanceProcessLitener != null && !isCancelProcess) {
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_SUCCESS");
                    mEnhanceProcessLitener.onImageProcessed(restorer.getResultBmp(outputBmp), mProcessId, isCancelProcess);
                }
            }

        }
    }

    /**
     * 启动远程处理
     */
    private void startEnhanceProcess(Bitmap bmp) {

        try {
            isCancelProcess = false;
            isProcessingImage = true;
            if (mEnhanceProcessLitener != null) {
                // The SDK listener is built only when an EnhanceProcessListener exists; otherwise
                // the processor gets whatever mAiProcessListener already held, which may be null.
                mAiProcessListener = new ImageProcessListener() {
                    @Override
                    public void onImageProcessFailed(ProcessError result) {
                        isProcessingImage = false;
                        AIViewConfig.showStateToast(context, "处理失败");
                        flurryPointProcessError(result);
                        //回调为空则没必要返回
                        if (!isCancelProcess && mEnhanceProcessLitener != null) {
                            mEnhanceProcessLitener.onImageProcessFailed(result, mProcessId, isCancelProcess);
                        }
                    }

                    @Override
                    public void onImageProcessed(ProcessResult result) {
                        // 1 为字节数组类型的结果
                        if (result.type == 1) {
                            aiSuccess(BitmapFactory.decodeByteArray(((BytesResult) result).data, 0,
                                    ((BytesResult) result).data.length), mProcessId, isCancelProcess);
                        }
                    }
                };
            }

            mAiEnhanceProcess = new AiImageProcessor(context, mAiProcessListener);
            try {
                String[] urls = proceedMaterial.getAi_url();
                Random random = new Random();
                // nextInt(urls.length) yields 0 to length-1. An empty array makes nextInt throw,
                // and a null array throws too; both are swallowed below, so setUrl is skipped and
                // processing still starts.
                int index = random.nextInt(urls.length);//产生0-urls.length的随机数字

                // An empty entry is logged as an AIUriException event instead of being set.
                if (!TextUtils.isEmpty(urls[index])) {
                    if (urls[index] != null && urls[index].length() != 0) {
                        mAiEnhanceProcess.nativeApi.setUrl(urls[index]);
                    }
                } else {
                    FlurryEventUtils.sendFlurryEvent("Exception", "AIUriException", proceedMaterial.getName());
                }

            } catch (Exception e) {

            }
            // The return code is stored first because pointInstantError reads it through the
            // getter.
            enhanceImageErrorCode = mAiEnhanceProcess.startProcess(bmp, proceedMaterial.getAi_type());
            pointInstantError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 瞬时错误上传
     */
    public void pointInstantError() {

        try {
            int instantError = getEnhanceImageErrorCode();
            // Code 0 logs a request success. Codes 2, 4 and 5 clear isProcessingImage and log
            // their own failure event. Any other non-zero code logs nothing and leaves the flag
            // set.
            if (instantError == 0) {
                FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "request_SUCCESS");
            } else if (instantError == 2) {
                isProcessingImage = false;
                FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "request_FAIL_AIIMAGE_BUSY");
            } else if (instantError == 4) {
                isProcessingImage = false;
                FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "request_FAIL_AIIMAGE_IMAGE_INVALID");
            } else if (instantError == 5) {
                isProcessingImage = false;
                FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "request_FAIL_AIIMAGE_IMAGE_THREAD_FAIL");
            }
        } catch (Exception e) {

        }
    }


    //取消远程处理
    public void cancelEnhanceProcess() {

        // Set first so that any callback arriving during teardown skips the listener.
        isCancelProcess = true;
        if (mAiEnhanceProcess != null) {
            Handler handler = mAiEnhanceProcess.handler;
            // While the SDK is marked as processing, every queued message with what 0 to 12 is
            // dropped. If a task id exists, a what-5 message carrying it is then queued.
            if (mAiEnhanceProcess.processing) {
                mAiEnhanceProcess.processing = false;
                // 清除所有待处理的消息
                for (int what = 0; what <= 12; what++) {
                    handler.removeMessages(what);
                }
                if (mAiEnhanceProcess.taskId.length() > 0) {
                    Message cancelMessage = Message.obtain();
                    cancelMessage.what = 5;
                    cancelMessage.obj = mAiEnhanceProcess.taskId;
                    handler.sendMessage(cancelMessage);
                }
            }

            // The what-8 message is queued before quitSafely, which still delivers messages
            // already due, so it is handled before the worker thread stops.
            Message releaseMessage = Message.obtain();
            releaseMessage.what = 8;
            mAiEnhanceProcess.handler.sendMessage(releaseMessage);
            mAiEnhanceProcess.processing = false;
            HandlerThread handlerThread = mAiEnhanceProcess.workerThread;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
    }


    /**
     * 清空release
     */
    public void cleanAndRelease() {
        // Same release steps as the end of cancelEnhanceProcess, but it neither sets
        // isCancelProcess nor removes pending messages.
        if (null != mAiEnhanceProcess) {
            Message releaseMessage = Message.obtain();
            releaseMessage.what = 8;
            mAiEnhanceProcess.handler.sendMessage(releaseMessage);
            mAiEnhanceProcess.processing = false;
            HandlerThread handlerThread = mAiEnhanceProcess.workerThread;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
    }


    /**
     * The receiver gets the restored bitmap on success, or the SDK's ProcessError on failure, each
     * with the process id and cancel flag passed along.
     */
    public interface EnhanceProcessListener {
        void onImageProcessed(Bitmap processedBmp, long processId, boolean isCancelProcess);

        void onImageProcessFailed(ProcessError processError, long processId, boolean isCancelProcess);
    }


    /**
     * 处理失败的时候上传错误日志
     */
    public void flurryPointProcessError(ProcessError processError) {

        // A null error sends nothing and keeps the previous code. Otherwise the category replaces
        // enhanceImageErrorCode and picks the event. Categories 8 and 9 append
        // processError.errorCode: category 9 with errorCode 3 sends process_FAIL_LOCAL_ERROR_3,
        // while category 8 appends with no separator. Categories outside 1 to 10 send no event.
        if (processError != null) {
            enhanceImageErrorCode = processError.category;
            switch (enhanceImageErrorCode) {
                case 1:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_UNSUPPORTED_TYPE");
                    break;
                case 2:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_BUSY");
                    break;

                case 3:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_TIMEOUT");
                    break;

                case 4:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_IMAGE_INVALID");
                    break;

                case 5:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_IMAGE_THREAD_FAIL");
                    break;

                case 6:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_NETWORK_ERROR");
                    break;

                case 7:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_HTTP_ERROR");
                    break;
                case 8:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_SERVER_ERROR" + processError.errorCode);
                    break;
                case 9:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_LOCAL_ERROR_" + processError.errorCode);
                    break;
                case 10:
                    FlurryEventUtils.sendFlurryEvent("ai_effect_response_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "process_FAIL_UNKNOWN_ERROR");
                    break;
            }
        }

    }

}
