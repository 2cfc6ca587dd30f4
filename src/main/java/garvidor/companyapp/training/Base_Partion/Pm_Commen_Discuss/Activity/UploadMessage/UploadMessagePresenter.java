package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Uploads a message's file with progress, stores the message, and runs the logout request, routing
 * each response to the matching view. Every subscription goes into one CompositeDisposable, which
 * onDestroy only clears, so the screen can cancel an upload and still send requests afterwards.
 */
public class UploadMessagePresenter {

    public UploadMessageView uploadMessageView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    public CompositeDisposable disposable;
    /**
     * Carries the upload progress from the network thread to the main thread.
     */
    public Handler handler;

    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.uploadMessageView = view;
        this.unauthorizedView = unauthorized;
        disposable = new CompositeDisposable();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores the message. file_uuid is "" for a text message, or the uuid an upload returned.
     */
    public void Create_Message(String uuid, String api_token, String description, String title, String file_uuid, String product_uuid,
                               String parent_uuid, String category_uuid, int kind, int type_product, String status, int type) {
        uploadMessageView.showWait();
        retrofitApiInterface.message_store(uuid, api_token, description, title, file_uuid, product_uuid, parent_uuid, category_uuid,
                kind, type_product, status, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onError(Throwable e) {
                        uploadMessageView.removeWait();
                        uploadMessageView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        uploadMessageView.removeWait();
                        if (response.code() == 200)
                            uploadMessageView.Create_Message(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            uploadMessageView.onServerFailure(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Uploads the file at the given Uri (content: or file:) as the multipart part "file". While its
     * bytes are sent, showWait_percent reports the share sent so far and onFinish the end of the
     * sending; the server's answer then goes to Upload_Message. onDestroy cancels the upload.
     */
    public void uploadFile(String api_token, String uuid, Uri file, String type_file, String section, int type) {
        uploadMessageView.showWait_upload();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getLastPathSegment(),
                new FileRequestBody(Global.getAppContext().getContentResolver(), file));
        retrofitApiInterface.upload_file(text(api_token), text(uuid), text(type_file), text(section), text(String.valueOf(type)), text("2"), part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Upload_File>>() {
                    @Override
                    public void onError(Throwable e) {
                        uploadMessageView.removeWait_upload();
                        uploadMessageView.onFailure_upload(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Upload_File> response) {
                        uploadMessageView.removeWait_upload();
                        if (response.code() == 200)
                            uploadMessageView.Upload_Message(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            uploadMessageView.onServerFailure_upload(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * A plain-text multipart field.
     */
    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Cancels the requests in flight (an upload included) and the progress not yet shown. clear, unlike dispose, leaves the
     * presenter usable, because the screen keeps using it afterwards.
     */
    public void onDestroy() {
        disposable.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void Logout(final String uuid, final String api_key, String device_id, String device_mac, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_key, device_id, device_mac, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout expects 201, unlike the 200 of the other requests. Any other code,
                        // 401 too (the session has already ended), goes to onServerFailure_logout.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Request body that streams a Uri's bytes from the ContentResolver and, as it writes them,
     * posts the percentage sent to the view on the main thread (only when it changes), then
     * onFinish once the last byte is written. The stream is opened anew on every write.
     */
    public class FileRequestBody extends RequestBody {

        private final ContentResolver contentResolver;
        private final Uri file;

        public FileRequestBody(ContentResolver contentResolver, Uri file) {
            this.contentResolver = contentResolver;
            this.file = file;
        }

        /**
         * The Uri's MIME type; a file: Uri has none.
         */
        @Override
        public MediaType contentType() {
            String type = contentResolver.getType(file);
            return type == null ? null : MediaType.parse(type);
        }

        /**
         * A file: Uri's file length, or the size the content provider reports; -1 (unknown, so
         * the body is sent chunked and no percentage is reported) when it reports none.
         */
        @Override
        public long contentLength() {
            if (ContentResolver.SCHEME_FILE.equals(file.getScheme()))
                return new File(file.getPath()).length();
            long length = -1;
            Cursor cursor = contentResolver.query(file, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && !cursor.isNull(0))
                    length = cursor.getLong(0);
                cursor.close();
            }
            return length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long length = contentLength();
            long sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = contentResolver.openInputStream(file);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    final int percent = length > 0 ? (int) (100 * sent / length) : lastPercent;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadMessageView.showWait_percent(percent);
                            }
                        });
                    }
                }
            } finally {
                in.close();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    uploadMessageView.onFinish();
                }
            });
        }
    }
}
