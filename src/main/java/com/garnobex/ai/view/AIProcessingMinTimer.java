/*
 * Runs a timer (task A) and an AI process (task B) side by side and hands the AI result to the
 * ProcessBListener only when both have finished, so the result comes no earlier than the timer's
 * end. Each completion records its state and calls doActionWithControl, which delivers only once A
 * has timed out and B has succeeded or failed. Whichever finishes second triggers delivery. B's
 * result data is kept in fields so that a delivery triggered by the timer can still use it.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import imageprocess.ProcessError;

/**
 * 进行时间控制，保证计时结束且ai处理完成后才回调处理结果
 */
public class AIProcessingMinTimer {


    // -1 is no result yet, 1 is  sucess and 2 is fail
    private int mTaskAState = -1;
    private int mTaskBState = -1;

    private Activity mActivity;
    private AIEffectBeanMaterial mAIEffectBeanMaterial;
    private ProcessAListener mProcessAListener;
    private ProcessBListener mProcessBListener;
    //处理完的bitnap
    private Bitmap mOutPutBmp;
    private ProcessingTimerNew mTimerProcess;
    private AIProcess mAIProcess;
    private ProcessError mAIImageError;
    private long mProcesseId;
    private boolean mIsCancel;

    public AIProcessingMinTimer(Activity activity, AIEffectBeanMaterial bean) {
        mActivity = activity;
        mAIEffectBeanMaterial = bean;
    }


    /***
     * 开始所有的任务：timer和ai sever process
     */
    public void startAllTasks(ProcessAListener mProcessAListener, ProcessBListener mProcessBListener, AIProcess mAIProcess, Bitmap bitmap) {

        // The timer starts before the AI request; doTaskB builds its own AIProcess.
        doTaskA(mProcessAListener);
        doTaskB(bitmap, mProcessBListener);

    }

    /**
     * 执行远程ai 处理的任务
     */
    public void doTaskB(Bitmap bmp, ProcessBListener processBListener) {

        this.mProcessBListener = processBListener;
        mTaskBState = -1;
        // A new AIProcess is built for each run, so its error code starts at 0 and onInstantError
        // reports 0 when startProcess started nothing.
        mAIProcess = new AIProcess(mActivity, new AIProcess.EnhanceProcessListener() {
            @Override
            public void onImageProcessed(Bitmap showBmp, long processId, boolean isCancelProcess) {
                onProcessSuc(showBmp, processId, isCancelProcess);
            }

            @Override
            public void onImageProcessFailed(ProcessError processError, long processId, boolean isCancelProcess) {
                onProcessFail(processError, processId, isCancelProcess);
            }
        }, mAIEffectBeanMaterial);
        mAIProcess.startProcess(bmp);
        // Reports the code returned at start as soon as startProcess returns; the final result
        // comes later through the callbacks.
        if (mProcessBListener != null) {
            mProcessBListener.onInstantError(mAIProcess.getEnhanceImageErrorCode());
        }
    }

    /**
     * 处理失败时候的回调
     */
    private void onProcessFail(ProcessError processError, long processId, boolean isCancelProcess) {
        // Only the error, id and cancel flag are updated here; mOutPutBmp keeps any earlier value.
        mTaskBState = ResultCode.RC_Error;
        this.mAIImageError = processError;
        this.mProcesseId = processId;
        this.mIsCancel = isCancelProcess;
        doActionWithControl(mProcessBListener, mOutPutBmp, mAIImageError, mProcesseId, mIsCancel);
    }

    private void onProcessSuc(Bitmap bmp, long processId, boolean isCancelProcess) {
        mTaskBState = ResultCode.RC_Suc;
        this.mOutPutBmp = bmp;
        this.mProcesseId = processId;
        this.mIsCancel = isCancelProcess;
        doActionWithControl(mProcessBListener, mOutPutBmp, mAIImageError, mProcesseId, mIsCancel);
    }

    /**
     * 执行timer task
     */
    public void doTaskA(ProcessAListener processAListener) {
        this.mProcessAListener = processAListener;
        mTaskAState = -1;

        mTimerProcess = new ProcessingTimerNew();
        mTimerProcess.setTimerStateListener(new ProcessingTimerNew.OnTimerStateListener() {
            @Override
            public void onTimerStart() {
                if (mProcessAListener != null) {
                    mProcessAListener.timerStart();
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout counts as task A's success. Delivery then uses whatever task B has
                // stored, and delivers nothing if B has not answered yet.
                mTaskAState = ResultCode.RC_Suc;
                if (mProcessAListener != null) {
                    mProcessAListener.timerFinish();
                }
                doActionWithControl(mProcessBListener, mOutPutBmp, mAIImageError, mProcesseId, mIsCancel);
            }
        });
        mTimerProcess.setupTimer(2, "AI_Processing_MinTime");
    }


    /**
     * 对task A b进行结果监听，如果成功了，则进行下一个step操作
     */
    public void doActionWithControl(ProcessBListener processBListener, Bitmap bmp, ProcessError mAIImageError, long mProcesseId, boolean mIsCancel) {
        // Nothing is delivered until the timer has fired, and nothing while B is still -1, so the
        // later of the two completions makes the listener call.
        if (mTaskAState == ResultCode.RC_Suc) {
            if (mTaskBState == ResultCode.RC_Suc) {
                if (processBListener != null) {
                    processBListener.onSucess(bmp, mProcesseId, mIsCancel);
                }
            } else if (mTaskBState == ResultCode.RC_Error) {
                if (processBListener != null) {
                    processBListener.onError(mAIImageError, mProcesseId, mIsCancel);
                }
            }
        }
    }

    /**
     * 取消所有任务
     */
    public void cancelAllTask() {

        // Needs startAllTasks to have run first, since both mTimerProcess and mAIProcess are only
        // created there.
        cancelTaskA();

        cancelTaskB();
    }

    /**
     * 取消计时操作
     */
    public void cancelTaskA() {
        mTimerProcess.removeTimer();
    }

    /**
     * 取消AI处理的任务
     */
    public void cancelTaskB() {
        // Also removes the timer, so cancelling B alone stops A as well.
        mAIProcess.cancelEnhanceProcess();
        mTimerProcess.removeTimer();
    }


    /**
     * 任务执行结果，-1 为默认
     */
    private static class ResultCode {
        public static final int RC_Suc = 1;
        public static final int RC_Error = 2;
    }

    public interface ProcessAListener {
        void timerStart();

        void timerFinish();
    }

    /**
     * onInstantError gets the code returned at start; onSucess and onError arrive only after the
     * timer has also finished.
     */
    public interface ProcessBListener {
        void onSucess(Bitmap outPutBmp, long processId, boolean isCancel);

        void onError(ProcessError processError, long processId, boolean isCancel);

        void onInstantError(int error);
    }


}
