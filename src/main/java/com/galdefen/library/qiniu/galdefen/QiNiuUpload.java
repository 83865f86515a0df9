/*
 * Uploads image data to Qiniu storage in two steps: a token request through NetUtil on a Volley
 * queue, then an UploadManager.put of the data with that token. The nested Params builder collects
 * the data (bytes, files, path strings, or a typed list), the token request map and the extra
 * upload parameters, and hands out one QiNiuUpload bound to itself. Each execute checks that a
 * data type and a token map are set, builds the progress dialog, a zone-1 upload manager and the
 * upload options, then requests the token. A failed put is retried once through a zone-0 manager
 * before the caller receives null, and multi uploads report results in input order.
 */
package com.galdefen.library.qiniu.galdefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.StringUtil;
import com.galdefen.library.qiniu.galdefen.bean.MultiTokenRequestBody;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.qiniu.galdefen.bean.UploadTokenMultiItemBean;
import com.galdefen.library.qiniu.galdefen.bean.UploadTokenMultiResponse;
import com.galdefen.library.qiniu.galdefen.bean.UploadTokenSingleResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the state of upload runs for one Params object; the private constructor means instances
 * come only from Params.getInstanceUtil, so state carries over between executions.
 */
public class QiNiuUpload {
    private final String MIME_TYPE = "mime_type";
    /**
     * Replaced whole when switching zones, so every later put from this instance, including other
     * files of a running multi upload, uses whichever manager was built last.
     */
    private UploadManager uploadManager;
    private UpProgressHandler upProgressHandler;
    private UpCancellationSignal cancellationSignal;
    /**
     * Built by initParams and passed to every put, so it must exist before the token response
     * starts an upload.
     */
    private UploadOptions options;
    /**
     * Read by the cancellation signal on each check; the dialog's cancel button sets it to true
     * and every execute resets it to false through initParams.
     */
    public boolean isCancelable;
    private Params params;
    /**
     * Token of the latest single upload, kept so that executeZone0 can retry with it without
     * requesting a new one.
     */
    private String uploadToken;
    /**
     * Created on the first token request and reused by later runs of either kind.
     */
    private RequestQueue requestQueue;
    /**
     * Results collected during a multi upload; its size counts the files that have finished.
     */
    private List<QiNiuRequestBody> requestBodyList;

//====================================================================================================================
    public static class Params {
        /**
         * Values for dataType. The default of 0 means no data was set, which makes both execute
         * methods throw.
         */
        public static final int DATA_TYPE_BINARY = 1;
        public static final int DATA_TYPE_FILE = 2;
        public static final int DATA_TYPE_URL = 3;
        /**
         * Set only through setUploadDataArray(List, int); the Bitmap setters convert to PNG bytes
         * and use DATA_TYPE_BINARY instead.
         */
        public static final int DATA_TYPE_BITMAP = 4;
        public final String PATH_TOKEN_REQUEST_SINGLE = "/Upload/Token/Single";
        public final String PATH_TOKEN_REQUEST_MULTI = "/Upload/Token/Multiple";	// 多文件上传

        /**
         * Decides which group of data fields the upload methods read.
         */
        private int dataType;
        /**
         * Single-upload fields are read only by the single path, and the array fields only by the
         * indexed path.
         */
        private byte[] binaryData;
        private byte[][] binaryDataArray;
        private File fileData;
        private File[] fileDataArray;
        private String urlData;
        private String[] urlDataArray;
        /**
         * Untyped list whose elements are cast per dataType at upload time: byte[], File, String
         * or Bitmap.
         */
        private List dataList;
        private Context context;

        /**
         * Sent as the request map by NetUtil.request; execute throws while it is null.
         */
        private Map<String, Object> tokenParams;
        private String key;
        /**
         * Extra parameters handed to UploadOptions for every put.
         */
        private Map<String, String> uploadParams;
        /**
         * Created by QiNiuUpload.initProgressBar, which replaces it on each execute and again
         * before a zone-0 single retry.
         */
        private ProgressDialog progressDialog;
        private QiNiuUpload uploadUtil;
        /**
         * When false, the dialog is still built and dismissed but never shown.
         */
        private boolean isShowProgress;

        //取得单文件上传的Token的Map参数
        public Map<String, Object> initTokenMap(String urlData){
            // Builds the single-token request: the endpoint path, the "image" namespace, and the
            // extension that StringUtil works out from the path, with "png" passed as the default.
            Map<String, Object> map = new HashMap<>();
            map.put("path", PATH_TOKEN_REQUEST_SINGLE);
            map.put("namespace", "image");
            map.put("fileExt", StringUtil.getFileExtWithPath(urlData, "png"));
            return map;
        }

        //取得多文件上传的Token的Map参数
        public Map<String, Object> initMultiTokenMap(String[] urlDataArr){
            // Each file gets a 1-based sequence number: for two paths the list holds entries with
            // fileSeq 1 and 2, each with its own extension. The tokens that come back are consumed
            // by index, so token i goes with data item i.
            Map<String, Object> map = new HashMap<>();
            map.put("path", PATH_TOKEN_REQUEST_MULTI);
            List<MultiTokenRequestBody> fileList = new ArrayList<>();
            for(int i = 0; i < urlDataArr.length; i++){
                MultiTokenRequestBody mTRBody = new MultiTokenRequestBody();
                mTRBody.setFileSeq(i+1);
                mTRBody.setFileExt(StringUtil.getFileExtWithPath(urlDataArr[i], "png"));
                fileList.add(mTRBody);
            }
            map.put("files", fileList);
            map.put("namespace", "image");
            return map;
        }

        // 提前设置token相关参数(部分)
        public Params setUploadInfo(Context context, String key,
                                    Map<String, Object> tokenParams,
                                    Map<String, String> uploadParams){
            // The context is later used both for the progress dialog and for creating the Volley
            // queue.
            this.context = context;
            this.key = null;
            this.tokenParams = tokenParams;
            this.uploadParams = uploadParams;
            return this;
        }

        // 位图转换成二进制字节数组
        private byte[] bitmap2Binary(Bitmap bitmapData){
            // A null bitmap yields null, so a null entry in a Bitmap array becomes a null entry in
            // the byte array.
            byte[] data = null;
            if(bitmapData != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value of 100; the bytes hold the
                // whole encoded image.
                bitmapData.compress(Bitmap.CompressFormat.PNG, 100, baos);
                data = baos.toByteArray();
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return data;
        }

        // 设置多文件上传，数据列表及其上传类型
        public Params setUploadDataArray(List dataList, int dataType) {
            // Any dataType is accepted here; an element whose class does not match the cast for
            // that type throws ClassCastException when its upload starts.
            this.dataType = dataType;
            this.dataList = dataList;
            return this;
        }

        // 设置多文件上传, 上传类型：位图数组
        public Params setUploadDataArray(Bitmap[] bitmapDataArray){
            // A null array throws NullPointerException here. Every bitmap is encoded to PNG before
            // the upload starts.
            int len = bitmapDataArray.length;
            byte[][] byteDataArr = new byte[len][];
            for(int i = 0; i < len; i++) {
                byteDataArr[i] = bitmap2Binary(bitmapDataArray[i]);
            }
            return setUploadDataArray(byteDataArr);
        }

        // 设置多文件上传，上传类型：Binary字节数组
        public Params setUploadDataArray(byte[][] binaryDataArray){
            // The setters do not clear the other fields; for one data type, the indexed upload
            // reads the typed array before dataList.
            dataType = DATA_TYPE_BINARY;
            this.binaryDataArray = binaryDataArray;
            return this;
        }

        // 设置多文件上传, 上传类型：文件数组
        public Params setUploadDataArray(File[] fileDataArray){
            dataType = DATA_TYPE_FILE;
            this.fileDataArray = fileDataArray;
            return this;
        }

        // 设置多文件上传，上传类型：URL数组
        public Params setUploadDataArray(String[] urlDataArray) {
            dataType = DATA_TYPE_URL;
            this.urlDataArray = urlDataArray;
            return this;
        }

        //设置要上传的数据, 上传类型：位图
        public Params setUploadData(Bitmap bitmapData){
            byte[] byteData = bitmap2Binary(bitmapData);
            return setUploadData(byteData);
        }

        //设置要上传的数据, 上传类型：二进制字节数组
        public Params setUploadData(byte[] binaryData){
            dataType = DATA_TYPE_BINARY;
            this.binaryData = binaryData;
            return this;
        }

        //设置要上传的数据, 上传类型：文件
        public Params setUploadData(File fileData){
            dataType = DATA_TYPE_FILE;
            this.fileData = fileData;
            return this;
        }

        //设置要上传的数据, 上传类型：URL
        public Params setUploadData(String urlData){
            dataType = DATA_TYPE_URL;
            this.urlData = urlData;
            return this;
        }

        //获取QiNiuUpload单实例
        public QiNiuUpload getInstanceUtil(Params params){
            Log.i("TAG", "QiNiuUpload: 获取七牛上传工具单例");
            // The same QiNiuUpload is returned on every call for this Params. Its request queue and
            // manager therefore carry over between executions; the collected result list is cleared
            // when a multi-file upload gets its tokens.
            if(uploadUtil == null){
                uploadUtil = new QiNiuUpload(this);
            }
            return uploadUtil;
        }

        /**
         * Only controls whether showProgressBar displays the dialog.
         */
        public Params setShowProgress(boolean isShowProgress){
            this.isShowProgress = isShowProgress;
            return this;
        }
    }

//====================================================================================================================
    private QiNiuUpload(Params params){
        this.params = params;
        // Created once and reused; each multi run clears it when its tokens arrive.
        requestBodyList = new ArrayList<>();
    }

    public interface UploadCompletion{
        /**
         * Receives the parsed response body on success, or null once both zones have failed.
         */
        void complete(QiNiuRequestBody body);
    }

    public interface MultiUploadCompletion{
        /**
         * Receives a list as long as the token list, entry i for data item i, with null for items
         * that failed in both zones.
         */
        void complete(List<QiNiuRequestBody> bodyList);
    }

    //多文件上传：开始多文件上传七牛
    public void execute(final MultiUploadCompletion completion) throws Exception {
        Log.i("TAG", "QiNiuUpload.execute: 多文件上传，开始多文件上传七牛");
        // The checks run before any dialog, manager or request is created; dataType is still 0
        // when no data setter was called.
        if(params.dataType <= 0) {
            throw new Exception("出现异常，多文件上传，可能没有设置上传类型，请先调用QiNiuUpload.Params.setUploadData()");
        } else if(params.tokenParams == null){
            throw new Exception("出现异常，多文件上传，可能没有设置上传信息，请先调用QiNiuUpload.Params.setUploadInfo()");
        }
        // Order matters: the dialog must exist before the progress handler or showProgressBar uses
        // it, and the manager and options must exist before the token response starts a put.
        initProgressBar(params.context);
        initUploadManagerZone1();
        initParams(params.uploadParams);
        requestTokenFirst(completion);
    }

    //多文件上传：第1步 请求上传Token
    private void requestTokenFirst(final MultiUploadCompletion completion) {
        if(requestQueue == null) {
            requestQueue = Volley.newRequestQueue(params.context);
        }
        Log.i("TAG", "QiNiuUpload.requestTokenFirst: 多文件上传，请求上传token");
        // On a failed response or an error, only the dialog is dismissed; the caller's completion
        // is not called.
        NetUtil.request(params.context, requestQueue, params.tokenParams, new IResponseListenerSimpleImpl<UploadTokenMultiResponse>(){

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                Log.i("TAG", "QiNiuUpload.onResponse: 多文件上传，请求token结果=" + result);
            }

            @Override
            public void onResponseSuccess(UploadTokenMultiResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "QiNiuUpload.onResponseSuccess: 多文件上传，成功得到tokens=" + bean.getList());
                // One upload starts per returned token, using the data item at the same index.
                // With 3 tokens, if item 2 finishes first, bodies[1] is filled first, and the
                // caller still receives body0, body1, body2 in that order.
                List<UploadTokenMultiItemBean> list = bean.getList();
                final int len = list.size();
                final QiNiuRequestBody[] bodies = new QiNiuRequestBody[len];
                // Resets the count so this run's completion test starts from zero.
                requestBodyList.clear();
                for(int i = 0; i < len; i++){
                     // Final copy of the loop index so each callback writes the slot of its own
                     // upload.
                     final int index = i;
                     uploadPictureLast(i, list.get(i).getToken(), new UploadCompletion() {
                         @Override
                         public void complete(QiNiuRequestBody body) {
                             bodies[index] = body;
                             // Null results from an upload that failed in both zones are added
                             // too, so failures still count toward len.
                             requestBodyList.add(body);
                             // Fires the caller's completion once, when the number of collected
                             // results equals the number of tokens. Uploads finish asynchronously,
                             // in any order, so the list is then refilled in the order of the
                             // input data: body i belongs to data item i.
                             if(requestBodyList.size() == len){
                                 dismissProgressBar();
                                 requestBodyList.clear();
                                 requestBodyList.addAll(Arrays.asList(bodies));
                                 // The instance's own list is passed on, so the next multi run on
                                 // this instance clears it.
                                 completion.complete(requestBodyList);
                             }
                         }
                     });
                }
            }

            @Override
            public void onResponseFail(Serializable serializable) {
                super.onResponseFail(serializable);
                dismissProgressBar();
                Log.i("TAG", "QiNiuUpload.onResponseFail: 多文件上传，获取上传Token失败");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressBar();
                Log.i("TAG", "QiNiuUpload.onError: 多文件上传，获取上传Token出现错误" + e.getMessage());
            }
        });
    }

    //开始上传图片到七牛服务器
    public void execute(final UploadCompletion completion) throws Exception {
        Log.i("TAG", "QiNiuUpload.execute: 开始上传七牛");
        if(params.dataType <= 0) {
            throw new Exception("出现异常，可能没有设置上传类型，请先调用QiNiuUpload.Params.setUploadData()");
        } else if(params.tokenParams == null){
            throw new Exception("出现异常，可能没有设置上传信息，请先调用QiNiuUpload.Params.setUploadInfo()");
        }
        initProgressBar(params.context);
        initUploadManagerZone1();
        initParams(params.uploadParams);
        // Same setup order as the multi execute; here the token response leads to an upload with
        // index -1.
        requestTokenFirst(completion);
    }

    // 第1步 请求上传Token
    private void requestTokenFirst(final UploadCompletion completion){
        if(requestQueue == null) {
            requestQueue = Volley.newRequestQueue(params.context);
        }
        Log.i("TAG", "QiNiuUpload.requestTokenFirst: 1. 单文件上传，请求上传token");
        NetUtil.request(params.context, requestQueue, params.tokenParams, new IResponseListenerSimpleImpl<UploadTokenSingleResponse>(){
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                Log.i("TAG", "QiNiuUpload.onResponse: 单文件上传，请求token结果=" + result);
            }

            @Override
            public void onResponseSuccess(UploadTokenSingleResponse bean) {
                super.onResponseSuccess(bean);
                // Kept in the field because the zone-0 retry path reads it from there.
                uploadToken = bean.getToken();
                Log.i("TAG", "QiNiuUpload.onResponseSuccess: 单文件上传，成功得到token=" + uploadToken);
                // Index -1 routes to the overload that reads the single-data fields.
                uploadPictureLast(-1, uploadToken, completion);
            }

            @Override
            public void onResponseFail(Serializable serializable) {
                super.onResponseFail(serializable);
                Log.i("ERROR", "QiNiuUpload.onResponseFail: 单文件上传，获取上传Token失败");
                // Only the dialog is dismissed here; the completion receives nothing.
                dismissProgressBar();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.i("ERROR", "QiNiuUpload.onError: 单文件上传，获取上传Token出现错误" + e.getMessage());
                dismissProgressBar();
            }
        });
    }

    // 第2步：上传至七牛；addIndex：负数指单张上传，0及0以上表示多文件上传
    private void uploadPictureLast(int addIndex, final String uploadToken, final UploadCompletion completion){
        // A negative index selects the single-field overload, and 0 or more selects the indexed
        // one; both first try zone 1.
        if(addIndex < 0){
            uploadPictureLast(uploadToken, completion, 1);
        } else{
            uploadPictureLast(addIndex, uploadToken, completion, 1);
        }
    }

    /**
     * Uploads data item addIndex with its own token, and on failure calls itself once more with
     * zone 0.
     */
    private void uploadPictureLast(final int addIndex, final String uploadToken, final UploadCompletion completion, final int zone){
        Log.i("TAG", "QiNiuUpload.uploadPictureLast: 2. 上传至七牛服务器");
        // In a multi upload every file shows the same dialog and every completion dismisses it.
        showProgressBar();
        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissProgressBar();
                Log.i("TAG", "QiNiuUpload.response: " + response);
                QiNiuRequestBody body = response == null ? null : JsonUtil.getBeanFromJson(response.toString(), QiNiuRequestBody.class);
                Log.i("TAG", "QiNiuUpload.complete: " + body);

                // A null JSON response, or a parsed body with an error field, counts as a failure.
                if(body != null && body.getError() == null) {
                    // 完成
                    if(completion != null){
                        completion.complete(body);
                    }
                } else{
                    // A zone-1 failure rebuilds the shared manager for zone 0 and resends the same
                    // item with the same token; a zone-0 failure reports null, so each item gets
                    // at most two attempts.
                    if(zone == 1){
                        initUploadManagerZone0();
                        uploadPictureLast(addIndex, uploadToken, completion, 0);
                    } else if(zone == 0){
                        Log.i("Error", "QiNiuUpload.complete: 七牛上传区域失败，得到的数据有误response=" + response);
                        if(completion != null) {
                            completion.complete(null);
                        }
                    }
                }
            }
        };

        // When neither the typed array nor dataList has the index, only an error is logged and no
        // put starts.
        if(params.dataType == Params.DATA_TYPE_BINARY) {
            if(params.binaryDataArray != null && addIndex < params.binaryDataArray.length) {
                uploadManager.put(params.binaryDataArray[addIndex], params.key, uploadToken, completionHandler, options);
            } else if(params.dataList != null && addIndex < params.dataList.size()){
                uploadManager.put((byte[])params.dataList.get(addIndex), params.key, uploadToken, completionHandler, options);
            } else{
                Log.i("Error", "QiNiuUpload.uploadPictureLast: 没有上传内容；type=" + params.dataType);
            }
        } else if(params.dataType == Params.DATA_TYPE_FILE) {
            if(params.fileDataArray != null && params.fileDataArray.length > addIndex) {
                uploadManager.put(params.fileDataArray[addIndex], params.key, uploadToken, completionHandler, options);
            } else if(params.dataList != null && addIndex < params.dataList.size()){
                File file = (File)params.dataList.get(addIndex);
                uploadManager.put(file, params.key, uploadToken, completionHandler, options);
            } else{
                Log.i("Error", "QiNiuUpload.uploadPictureLast: 没有上传内容；type=" + params.dataType);
            }
        } else if(params.dataType == Params.DATA_TYPE_URL) {
            // The String overload of UploadManager.put in the Qiniu SDK takes a local file path.
            if(params.urlDataArray != null && params.urlDataArray.length > addIndex) {
                uploadManager.put(params.urlDataArray[addIndex], params.key, uploadToken, completionHandler, options);
            } else if(params.dataList != null && params.dataList.size() > addIndex){
                uploadManager.put((String)params.dataList.get(addIndex), params.key, uploadToken, completionHandler, options);
            } else{
                Log.i("Error", "QiNiuUpload.uploadPictureLast: 没有上传内容；type=" + params.dataType);
            }
        } else if(params.dataType == Params.DATA_TYPE_BITMAP){
            if(params.dataList != null && addIndex < params.dataList.size()){
                Bitmap bitmap = (Bitmap)params.dataList.get(addIndex);
                // Bitmaps from the list are encoded to PNG at upload time, once per attempt.
                byte[] data = params.bitmap2Binary(bitmap);
                uploadManager.put(data, params.key, uploadToken, completionHandler, options);
            }
        }
    }

    // 第2步：上传至七牛
    private void uploadPictureLast(final String uploadToken, final UploadCompletion completion, final int zone){
        Log.i("TAG", "QiNiuUpload.uploadPictureLast: 2. 上传至七牛服务器");
        showProgressBar();
        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissProgressBar();
                Log.i("TAG", "QiNiuUpload.response: " + response);
                QiNiuRequestBody body = response == null ? null : JsonUtil.getBeanFromJson(response.toString(), QiNiuRequestBody.class);
                Log.i("TAG", "QiNiuUpload.complete: " + body);

                if(body != null && body.getError() == null) {
                    // 完成
                    if(completion != null){
                        completion.complete(body);
                    }
                } else{
                    if(zone == 1){
                        // Unlike the indexed path, the retry goes through executeZone0, which also
                        // rebuilds the dialog.
                        executeZone0(completion);
                    } else if(zone == 0){
                        Log.i("Error", "QiNiuUpload.complete: 七牛上传区域失败，得到的数据有误response=" + response);
                        if(completion != null){
                            completion.complete(null);
                        }
                    }
                }
            }
        };

        if(params.dataType == Params.DATA_TYPE_BINARY && params.binaryData != null) {
            uploadManager.put(params.binaryData, params.key, uploadToken, completionHandler, options);
        } else if(params.dataType == Params.DATA_TYPE_FILE && params.fileData != null) {
            uploadManager.put(params.fileData, params.key, uploadToken, completionHandler, options);
        } else if(params.dataType == Params.DATA_TYPE_URL && params.urlData != null) {
            uploadManager.put(params.urlData, params.key, uploadToken, completionHandler, options);
        }
    }

    // zone1上传失败时，改用zone0重新上传
    private void executeZone0(UploadCompletion completion){
        // The progress handler reads params.progressDialog on every call, so it reports to this
        // new dialog.
        initProgressBar(params.context);
        initUploadManagerZone0();
        showProgressBar();
        uploadPictureLast(uploadToken, completion, 0);
    }

    //============================================
    // 设置zone0的上传管理器
    private void initUploadManagerZone0(){
        // Files larger than 512 KiB (524288 bytes) are sent in 256 KiB chunks, so a 1 MiB file
        // goes as 4 chunks. Both timeouts are given in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(180) // 链接超时
                .responseTimeout(180) // 服务器响应超时
                .zone(zone(Zone.zone0))  // 设置区域
                .build();
        uploadManager = new UploadManager(config);
    }

    // 设置zone1的上传管理器
    private void initUploadManagerZone1(){
        // Same settings as the zone-0 manager except the zone; every execute starts with this one.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(180) // 链接超时
                .responseTimeout(180) // 服务器响应超时
                .zone(zone(Zone.zone1))  // 设置区域
                .build();
        uploadManager = new UploadManager(config);
    }

    // 系统属性 galdefen.qiniu(上传服务器地址, 如 http://127.0.0.1:8080/qiniu/)指向另一台上传服务器; 未设置时用七牛的区域
    private static Zone zone(Zone qiniuZone) {
        // When the property is set, one address serves as both the main and backup host, and zone0
        // and zone1 both resolve to it, so the retry goes to the same server.
        String host = System.getProperty("galdefen.qiniu");
        if (host == null) {
            return qiniuZone;
        }
        ServiceAddress address = new ServiceAddress(host);
        return new Zone(address, address);
    }

    // 封装成参数
    private void initParams(Map<String, String> uploadParams){
        //--------------------------------------------------------------------------------------------------------------
        //进度
        upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("TAG", "dateType=" + params.dataType + ", key=" + key + ", percent=" + percent);
                // percent is a fraction from 0 to 1; 0.456 becomes 45 on the dialog's scale of
                // 100.
                params.progressDialog.setProgress((int)(percent * 100));
            }
        };
        //--------------------------------------------------------------------------------------------------------------
        // 取消上传
        cancellationSignal = new UpCancellationSignal(){
            @Override
            public boolean isCancelled() {
                // Checked by the Qiniu SDK while an upload runs; returns true once the dialog's
                // cancel button was pressed.
                return isCancelable;
            }
        };
        //--------------------------------------------------------------------------------------------------------------
        // UploadOptions参数
        isCancelable = false;
        // The arguments are the custom parameters, no MIME type, CRC checking on, and the two
        // handlers above. Because this runs on every execute, a cancellation from an earlier run
        // does not carry over.
        options = new UploadOptions(uploadParams, null, true, upProgressHandler, cancellationSignal);
    }

    private void initProgressBar(Context context){
        // Each call replaces the earlier dialog object; the cancel button only sets the flag read
        // by the cancellation signal.
        params.progressDialog = new ProgressDialog(context);
        params.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        params.progressDialog.setTitle("正在上传，请稍后");
        params.progressDialog.setMax(100);
        params.progressDialog.setProgress(0);
        params.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isCancelable = true;
            }
        });
    }

    private void dismissProgressBar(){
        // The null check lets dismiss run before any dialog exists.
        if(params.progressDialog != null){
            params.progressDialog.dismiss();
        }
    }

    private void showProgressBar(){
        if(params.progressDialog != null){
            // Progress is reset to 0 on each show, so in a multi upload the bar starts again for
            // every file.
            if(params.isShowProgress) {
                params.progressDialog.setProgress(0);
                params.progressDialog.show();
            }
        }
    }
}
