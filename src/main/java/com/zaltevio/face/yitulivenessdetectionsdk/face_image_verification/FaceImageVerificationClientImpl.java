/*
 * Runs one face pair-verification session against a server and collects its outcome. initClient
 * parses the three endpoint URLs and resets per-run state. startSession posts the user id and
 * query count and stores the session id. Each sendImageToVerify call then starts a worker thread
 * that posts two frames and records the action outcome, the request timing and, once the server
 * flags the session as done, the session verdict. getVerificationResult joins those threads before
 * reading the verdict. The calls must run in the order initClient, startSession,
 * sendImageToVerify; the workers share the result list, timing lists, counters and the session-end
 * flag.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import android.util.Base64;

import com.zaltevio.face.utilities.algorithms.CipherHelper;
import com.zaltevio.face.utilities.algorithms.HexConverter;
import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceImageVerificationClientImpl implements
        FaceImageVerificationClientIf, FaceImageVerificationNetworkMonitorIf {
    private final static String TAG = "FaceImageVerificationClientImpl";
    private FaceImageVerificationParameter mPairVerificationConfig;

    URL mVerifyServiceURL = null;
    private URL mStartSessionURL = null;
    private URL mEndSessionURL = null;

    /**
     * Set by the first response carrying session_result_flag true, or by waitAllThreads when no
     * worker was started. Once it is true, sendImageToVerify drops further frames and later
     * responses no longer change the verdict.
     */
    Boolean mIsSessionEnd = false;
    /**
     * A value of 0 counts as a pass, and only once the session has ended (see
     * getPairVerificationResult). It starts at 1 and initClient does not reset it.
     */
    int mPairVerificationResult = 1;
    float mPairVerificationScore = 0;
    /**
     * Worker threads increment these counters: SDK for a request that could not be built, server
     * for a non-zero rtn or an unparsable reply, network for an IOException.
     */
    int mNetWorkFailure = 0;
    int mServerFailure = 0;
    int mSDKFailure = 0;

    /**
     * Stays empty until startSession succeeds; sendImageToVerify throws while it is empty.
     */
    String mSessionId = "";
    AccessInfo mAccessInfo;
    String mDeviceId;
    private Boolean mAllThreadStopped = false;

    /**
     * Each worker takes the current value and increments it under the instance lock, so concurrent
     * requests get distinct numbers 0, 1, 2 and so on. initClient does not reset it.
     */
    Integer mVerifyNum = 0;
    private int mTotalTraffic = 0;

    private List<Thread> mThreadList;

    long mLastRTT = 0;

    /**
     * These two lists are parallel: index i of each holds the start and end time of one request,
     * and both are appended under one lock.
     */
    List<Long> mRequestStartTime = new ArrayList<>();
    List<Long> mRequestEndTime = new ArrayList<>();

    /**
     * Workers append entries in completion order, not action order, so readers sort by actionOrder
     * first.
     */
    List<ActionResult> mActionResults = new ArrayList<>();

    /**
     * Sorts the shared list in place by ascending actionOrder and returns the list itself, so
     * entries with orders 2, 0, 1 come back as 0, 1, 2.
     */
    public List<ActionResult> getActionResults() {
        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                return o1.actionOrder == o2.actionOrder ? 0 :
                        (o1.actionOrder < o2.actionOrder ? -1 : 1);
            }
        });
        return mActionResults;
    }

    /**
     * Joins every verify thread started since initClient, re-joining after an interrupt until the
     * thread is dead. mAllThreadStopped is cleared by initClient, so only the first call after
     * each init does this work, and later calls return at once.
     */
    private void waitAllThreads() {
        if (!mAllThreadStopped) {
            for (Thread thread : mThreadList) {
                while (true) {
                    if (thread.isAlive()) {
                        try {
                            thread.join();
                        } catch (InterruptedException e) {
                            LogUtil.w(TAG, "" + e);
                        }
                    } else {
                        break;
                    }
                }
            }
            // If no worker was started since init, the session counts as ended, so the getters
            // return the stored score and result instead of the not-ended defaults.
            if (mThreadList.size() == 0) {
                mIsSessionEnd = true;
            }
            mThreadList.clear();
            mAllThreadStopped = true;
        }
    }

    @Override
    public void initClient(String startSessionURL, String verifyServiceURL, String endSessionURL,
                           AccessInfo accessInfo) {
        // Parsing stops at the first malformed URL, which is only logged; that field and any later
        // ones keep their earlier values.
        try {
            mStartSessionURL = new URL(startSessionURL);
            mVerifyServiceURL = new URL(verifyServiceURL);
            mEndSessionURL = new URL(endSessionURL);
        } catch (MalformedURLException e) {
            LogUtil.e(TAG, "invalid url", e);
        }

        // Each init resets the session-end flag, the thread-stopped flag, the thread list and the
        // failure counters. The session id, action results and verify counter carry over.
        mAccessInfo = accessInfo;
        mIsSessionEnd = false;
        mAllThreadStopped = false;
        mThreadList = new ArrayList<>();
        mSDKFailure = 0;
        mServerFailure = 0;
        mNetWorkFailure = 0;
    }

    @Override
    public String startSession(String userId, FaceImageVerificationParameter pairVerificationConfig)
            throws JSONException, IOException, NullPointerException{
        mPairVerificationConfig = pairVerificationConfig;
        LogUtil.e(TAG, "pairVerificationConfig num: " + pairVerificationConfig.getPairVerificationNum());
        JSONObject bodyJSON = new JSONObject();
        bodyJSON.put("user_id", userId);
        JSONObject configJSon = new JSONObject();
        // The server is told how many query images to expect, along with a fixed verify type and
        // rate.
        configJSon.put("query_image_number", pairVerificationConfig.getPairVerificationNum());
        configJSon.put("verify_type", ApplicationParameters.VERIFY_TYPE);
        configJSon.put("true_negative_rate", "99.99");
        bodyJSON.put("verification_config", configJSon);
        JSONObject rootJSON = RequestWithSignatureHelper
                .requestWithSignature(
                        mStartSessionURL, "POST", mAccessInfo, mDeviceId, bodyJSON,
                        2000,
                        15000);
        int rtn = rootJSON.getInt("rtn");
        // A non-zero rtn throws IllegalStateException carrying the server message, and mSessionId
        // keeps its previous value.
        if (rtn != 0) {
            // 开始会话失败
            LogUtil.e(TAG, "fail to start session, with rtn: " + rtn);
            LogUtil.e(TAG, " with message: " + rootJSON.getString("message"));
            throw new IllegalStateException("无法启动比对会话: " + rootJSON.getString("message"));
        } else {
            // 提取sessionId
            if (rootJSON.has("session_token")) {
                try {
                    byte[] sessionTokenCipher = Base64.decode(rootJSON.getString("session_token"), Base64.NO_WRAP);
                    byte[] accessKey = HexConverter.hexToBytes(mAccessInfo.getAccessKey());
                    mSessionId = new String(CipherHelper.decryptAES128CBC(sessionTokenCipher, accessKey));
                } catch (Exception e) {
                    LogUtil.e(TAG, "invalid session_token", e);
                    mSessionId = "";
                }
            } else {
                // Without a token, the plain session_id field is used as the id.
                mSessionId = rootJSON.getString("session_id");
            }
        }
        return mSessionId;
    }

    /**
     * Uploads per-action outcomes as four index-aligned arrays in actionOrder order. Entries for
     * failed actions only have their order and type set. A non-zero rtn is logged but not thrown.
     */
    public void sendSessionResult() throws JSONException, IOException {
        Collections.sort(mActionResults, new Comparator<ActionResult>() {
            @Override
            public int compare(ActionResult o1, ActionResult o2) {
                return o1.actionOrder == o2.actionOrder ? 0 :
                        (o1.actionOrder < o2.actionOrder ? -1 : 1);
            }
        });
        List<Integer> action_type = new ArrayList<>();
        List<Integer> action_result = new ArrayList<>();
        List<Integer> pair_verify_result = new ArrayList<>();
        List<Double> pair_verify_similarities = new ArrayList<>();
        for (ActionResult result : mActionResults) {
            action_type.add(result.actionType);
            action_result.add(result.actionResult);
            pair_verify_result.add(result.verifyResult);
            pair_verify_similarities.add(result.verifyScore);
        }
        JSONObject requestJSON = new JSONObject();
        requestJSON.put("action_types", action_type);
        requestJSON.put("action_results", action_result);
        requestJSON.put("pair_verify_results", pair_verify_result);
        requestJSON.put("pair_verify_similarities", pair_verify_similarities);
        JSONObject rootJSON = RequestWithSignatureHelper
                .requestWithSignature(
                        new URL(ServiceURLs.getStatusUploadURL()), "POST", mAccessInfo,
                        mDeviceId, requestJSON, 5000,
                        15000);
        int rtn = rootJSON.getInt("rtn");
        if (rtn != 0) {
            LogUtil.w(TAG, "upload log err " + rootJSON.getString("message"));
        }
    }

    @Override
    public void sendImageToVerify(String sessionId, final List<DetectionFrame> actionImages)
            throws JSONException, IOException, NullPointerException{
        if (!mIsSessionEnd) {
            if (mSessionId.isEmpty()) {
                throw new IllegalStateException("session not started");
            }
            // At least two frames are needed: frame 0 carries the action's order, type and success
            // flag, and frame 1 is sent as the action image.
            if (actionImages.size() < 2) {
                return;
            }
            // A failed action is recorded with only its order and type, and no request is sent.
            if (!actionImages.get(0).actionSucc) {
                ActionResult actionResult = new ActionResult();
                actionResult.actionOrder = actionImages.get(0).actionOrder;
                actionResult.actionType = actionImages.get(0).actionType;
                synchronized (mActionResults) {
                    mActionResults.add(actionResult);
                }
                LogUtil.e(TAG, "动作检测失败, 不发送身份认证请求");
                return;
            }
            final byte[] queryImageContentActionFrame = (actionImages.get(1)).image;
            // Only the action with order 0 sends the full query image. Every other action sends an
            // empty array, which encodes to an empty Base64 string.
            final byte[] queryImageContent =
                    actionImages.get(0).actionOrder == 0 ? actionImages.get(0).image : new byte[0];
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // upload image to verify
                    JSONObject requestJSON = new JSONObject();
                    int verifyNum;
                    synchronized (FaceImageVerificationClientImpl.this) {
                        verifyNum = mVerifyNum;
                        ++mVerifyNum;
                    }
                    try {
                        requestJSON.put("verify_num", verifyNum);
                        requestJSON.put("session_id", mSessionId);
                        requestJSON.put("query_image_content", Base64.encodeToString(
                                queryImageContent, Base64.NO_WRAP));
                        requestJSON.put("query_image_content_action", Base64.encodeToString(
                                queryImageContentActionFrame, Base64.NO_WRAP));
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "fail to makeup request", e);
                        // Returns without adding an ActionResult, so this action has no entry in
                        // the results.
                        ++mSDKFailure;
                        return;
                    }

                    try {
                        long requestStartTime = System.currentTimeMillis();
                        JSONObject rootJSON = RequestWithSignatureHelper
                                .requestWithSignature(
                                        mVerifyServiceURL, "POST", mAccessInfo, mDeviceId,
                                        requestJSON, 5000,
                                        15000);
                        long requestEndTime = System.currentTimeMillis();
                        // Both times are appended inside one lock so that getAverageRTT can pair
                        // entry i of each list.
                        synchronized (mRequestEndTime) {
                            mRequestStartTime.add(requestStartTime);
                            mRequestEndTime.add(requestEndTime);
                        }
                        // mLastRTT is overwritten by whichever worker finishes last.
                        mLastRTT = requestEndTime - requestStartTime;
                        Metric.insert("verify_debug_info", "RTT", "" + mLastRTT);
                        // A reply with a non-zero rtn counts as a server failure and adds no
                        // ActionResult.
                        if (rootJSON.getInt("rtn") != 0) {
                            // 验证失败
                            LogUtil.e(TAG, "request error " +
                                    rootJSON.getString("message"));
                            ++mServerFailure;
                        } else {
                            boolean sessionFlag = rootJSON.getBoolean("session_result_flag");
                            // The unlocked check skips locking in the common case, and the recheck
                            // under the lock lets only the first worker that reports the end write
                            // the score and result. A later worker that finds the session already
                            // ended returns from inside the lock, so its own ActionResult is not
                            // recorded.
                            if (sessionFlag && !mIsSessionEnd) {
                                synchronized (FaceImageVerificationClientImpl.this) {
                                    if (mIsSessionEnd) {
                                        return;
                                    }
                                    mPairVerificationScore =
                                            (float) rootJSON.getDouble("session_pair_verify_similarity");
                                    mPairVerificationResult =
                                            rootJSON.getInt("session_pair_verify_result");
                                    mIsSessionEnd = sessionFlag;
                                }
                            }
                            // Each successful reply records that pair's similarity and result, and
                            // actionResult 0 marks the action as done.
                            double verifyScore =
                                    rootJSON.getDouble("pair_verify_similarity");
                            int verifyResult = rootJSON.getInt("pair_verify_result");
                            int currentAction = actionImages.get(0).actionType;
                            ActionResult actionResult = new ActionResult();
                            actionResult.actionType = currentAction;
                            actionResult.actionOrder = actionImages.get(0).actionOrder;
                            actionResult.actionResult = 0;
                            actionResult.verifyResult = verifyResult;
                            actionResult.verifyScore = verifyScore;
                            synchronized (mActionResults) {
                                mActionResults.add(actionResult);
                            }
                        }
                    } catch (JSONException jsonException) {
                        LogUtil.e(TAG, "ServerFail: ", jsonException);
                        ++mServerFailure;
                    } catch (IOException ioException) {
                        LogUtil.e(TAG, "NetworkFail:", ioException);
                        ++mNetWorkFailure;
                    }
                }
            });
            thread.start();
            // The thread is added to mThreadList after it starts, so waitAllThreads joins it
            // before any result is read.
            mThreadList.add(thread);
        }
    }


    @Override
    public FaceImageVerificationResult getVerificationResult() throws IOException, JSONException{
        FaceImageVerificationResult faceImageVerificationResult = new FaceImageVerificationResult();
        // The wait comes first so that the verdict reflects every finished request. The getters
        // call waitAllThreads again, but that call returns at once because mAllThreadStopped is
        // now set.
        waitAllThreads();
        faceImageVerificationResult.result = getPairVerificationResult();
        faceImageVerificationResult.similarity = getPairVerificationSimilarity();
        return faceImageVerificationResult;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    private float getPairVerificationSimilarity() {
        // 等待所有线程结束
        waitAllThreads();
        // Before the session ends the similarity is reported as 0, whatever the workers have
        // stored.
        if (!mIsSessionEnd) {
            LogUtil.e(TAG, "get pair verify similarity before session ended");
            return 0;
        } else {
            return mPairVerificationScore;
        }
    }

    private int getPairVerificationResult() {
        // 等待所有线程结束
        waitAllThreads();
        // Returns 0 only when the session ended and the server's session result was 0. Any other
        // case returns 1; for example, an ended session with result 2 gives 1.
        return (mIsSessionEnd && (mPairVerificationResult == 0)) ?
                0 :
                1;
    }


    @Override
    public long getAverageRTT() {
        long averageRTT = 0;
        // Averages RTT only after a passing verdict and returns 0 otherwise. For example, requests
        // taking 300 ms and 500 ms give 800 / 2 = 400, and integer division drops any remainder.
        if (mPairVerificationResult == 0) {
            for (int i = 0; i < mRequestEndTime.size(); ++i) {
                averageRTT += mRequestEndTime.get(i) - mRequestStartTime.get(i);
            }
            return mRequestEndTime.isEmpty() ? 0 : averageRTT / mRequestEndTime.size();
        } else {
            return averageRTT;
        }
    }

    @Override
    public long getLastRTT() {
        // Returns the duration of the most recently finished request, or 0 before any request has
        // finished.
        return mLastRTT;
    }
}
