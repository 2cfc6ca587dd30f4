/*
 * Sets up the app process and holds the helpers that screens share. onCreate stores the
 * application context in a static field, then builds the preference store, the Dagger components
 * and the default-font interceptor; most static helpers read that context, so they only work once
 * onCreate has run. Downloads are stored under hidden external-storage folders that
 * checkEnvoirmentHide creates, under names made by reversing the source file name.
 * createByteArrayOfFile decrypts such a file in memory, while openWithExternalPdfReaderGarvidor
 * hands one to a separate reader app along with the file key. IntentMain turns a numeric type and
 * action pair into the matching screen or external app.
 */
package garvidor.companyapp.training.Component;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.security.ProviderInstaller;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.sql.DriverManager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Act_WebView_Click;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.R;

/**
 * Extending MultiDexApplication gives one instance per process, so the static fields below act as
 * process-wide state shared by every screen.
 */
public class Global extends MultiDexApplication {

    /**
     * BASE_URL and BASE_GARVIDOR are not final, so any code may repoint them at runtime and later
     * readers see the last value assigned.
     */
    public static String BASE_URL = "https://academy.company.example/api/";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String BASE_URL_TELEGRAM = "http://telegram.me/";
    public static final String BASE_URL_INSTAGRAM = "http://instagram.com/";
    public static final String BASE_URL_TELEGRAM_CHANNEL = "https://t.me/";
    public static final String BASE_URL_TWITTER = "https://twitter.com/";
    public static final String BASE_URL_FACEBOOK = "https://facebook.com/";
    public static final String RULES_URL = "http://privacy.company.example/academy";
    public static String BASE_GARVIDOR = "https://academy.company.example/";
    public static final int DIVICE_OS = 0;
    public static String refreshedToken;
    public static final String AGENT_UUID = "";
    public static boolean add_user;
    /**
     * Every storage path is built once, when the class loads, from the external storage root at
     * that moment. The voice, pdf and channel paths end in numbered sub folders (23, 34 and 38)
     * that lie inside the range 0 to 39 created by checkEnvoirmentHide.
     */
    public static final String GET_DIRECTORY_FILE_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp";
    public static final String GET_DIRECTORY_FILE_VOICE_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.vfs";
    public static final String GET_DIRECTORY_FILE_VOICE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.vfs/.vfs_vas23";
    public static final String GET_DIRECTORY_FILE_PDF_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.pfs";
    public static final String GET_DIRECTORY_FILE_PDF = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.pfs/.pfs_vas34";
    public static final String GET_DIRECTORY_FILE_IMAGE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.img";
    /**
     * The image temp path is the same string as the image path, and the video temp path is the
     * same as GET_DIRECTORY_FILE_DELETE. Only the video path sits outside .AndroidData, under
     * .ramaapp/.files.
     */
    public static final String GET_DIRECTORY_FILE_IMAGE_TEMP = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.img";
    public static final String GET_DIRECTORY_FILE_VIDEO = Environment.getExternalStorageDirectory() + File.separator + ".ramaapp/.files";
    public static final String GET_DIRECTORY_FILE_VIDEO_TEMP = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp";
    public static final String GET_DIRECTORY_FILE_CHANNEL = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.cfs/.cfs_vas38";
    public static String BASE_GARVIDOR_PDF = "https://panel.company.example/uploads/application/pdfReader_V2.apk";
    /**
     * Minimum versionCode that isPackageInstalledCheckVersion accepts for the reader app; for
     * example, an installed versionCode of 1 is rejected and 2 or higher passes.
     */
    public static int BASE_GARVIDOR_PDF_VERSION = 2;
    public static final String PACKAGE_PDFREADER = "com.mpt.pdfreader";
    public static final String PACKAGE_PDFREADER_TYPEFile = "typeFile";
    /**
     * Assigned in onCreate. getAppContext, getAndroidId, isPackageInstalled,
     * isPackageInstalledCheckVersion, NetworkConnection and checkEnvoirmentHide all read it, so
     * calling any of them before onCreate dereferences null.
     */
    public static Context context;
    public static String key_token = "<TOKEN_KEY>";
    /**
     * Used as the AES key bytes in createByteArrayOfFile and sent as the "key" extra to the reader
     * app, so both sides decrypt with the same key. Its byte length must be a size the AES cipher
     * accepts, or Cipher.init throws InvalidKeyException.
     */
    public static String key_file = "<FILE_KEY>";
    public static String key_token_garvidor = "<TOKEN_KEY_ALT>";
    public static String key_file_garvidor = "<FILE_KEY_ALT>";
    public static ApplicationComponent applicationComponent;
    public static AppModule appModule;
    public static boolean isplaying = false;
    public static MediaSession mMediaSession ;

    public static final String PLAY_PROGRESS = "player_string";
    public static final String PAUSE_PROGRESS = "pause_string";
    public static final String FINISH_DOWNLOAD = "finish_download";
    public static final String DELETE_PROGRESS = "delete_string";
    public static final String STATE_PROGRESS = "state_string";

    /**
     * Last height resolved by getActionBarHeight. It starts at 0 and is kept when a later theme
     * cannot resolve the attribute.
     */
    public static int actionBarHeight;
    /**
     * The network component is held per instance, unlike applicationComponent, which is static;
     * both are built from the same appModule.
     */
    public NetComponent mNetComponent;
    public ClsSharedPreference sharedPreference;

    /**
     * Returns null until onCreate has assigned the context.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * Reads ANDROID_ID through the static context, unlike getDeviceId and getDeviceId2, which use
     * the context the caller passes and so do not depend on onCreate having run.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because ClsSharedPreference on the next lines, and every static helper,
        // read this field.
        context = this.getApplicationContext();

        ButterKnife.setDebug(false);
        sharedPreference = new ClsSharedPreference(context);
        // One AppModule instance feeds both Dagger components, so anything the module itself holds
        // is shared between them.
        appModule = new AppModule(this);
        mNetComponent = DaggerNetComponent.builder().appModule(appModule).build();
        applicationComponent = DaggerApplicationComponent.builder().appModule(appModule).build();

        // Installs a process-wide ViewPump whose Calligraphy interceptor uses the bundled bold
        // font as the default for views whose fontPath attribute does not name another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/IRANSANS_BOLD.TTF")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Runs only on API 19. It asks Google Play services to update the security provider, and
        // any failure is swallowed so that startup continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Converts using the display density, and the int cast truncates: 16dp at density 2.0 gives
     * 32, and 15dp at density 1.33 gives 19.95, which becomes 19.
     */
    public static int converDpToPixel(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme lacks actionBarSize; the field then keeps
        // its earlier value, which is 0 on the first call.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * The context must be an Activity, since it is cast in order to reach the window manager; any
     * other Context throws ClassCastException. The width is that of the default display in pixels.
     */
    public static int getSizeScreen(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Same Activity requirement as getSizeScreen, but returns the display height in pixels.
     */
    public static int getSizeScreenHeight(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Picks the unit from floor(log2(size)) / 10. For example, 1536 gives log2 of about 10.58, so
     * i = 10 and index = 1, and r = 1536 / 1024 = 1.5 is shown with the second localized name. A
     * size of 0 is clamped to 1, so it gives index 0 and the text "0" with the byte name.
     */
    public static String getFileSize(long size) {
        long i = (long) (log2(Math.max(size, 1)));

        // This table is read only for index 4 and above, because the switch handles 0 to 3. Its
        // entries start with a space, while the localized names are appended right after the
        // number with no space.
        String[] c = {" B", " KiB", " MiB", " GiB", " TiB", " PiB", " EiB", " ZiB", " YiB"};
        int index = (int) (i / 10);
        double r = size / Math.pow(2, index * 10);
        DecimalFormat dec = new DecimalFormat("#.##");
        String typeSize = "";
        switch (index) {
            case 0:
                typeSize = "بایت";
                break;
            case 1:
                typeSize = "کیلوبایت";
                break;
            case 2:
                typeSize = "مگابایت";
                break;
            case 3:
                typeSize = "گیگابایت";
                break;
            default:
                typeSize = c[index];
                break;
        }
        return dec.format(r) + typeSize;
    }

    /**
     * Natural-log ratio in double precision; for example, N = 1024 gives 10. N must be at least 1,
     * which getFileSize ensures through Math.max.
     */
    public static double log2(long N) {
        return (Math.log(N) / Math.log(2));
    }

    /**
     * Returns false and shows a toast when external storage is not mounted, creating nothing.
     * Otherwise it builds the whole hidden folder tree and returns true unless an exception is
     * thrown. The mkdirs results are not checked, so true means no exception rather than proof
     * that every folder exists.
     */
    public static boolean checkEnvoirmentHide() {
        boolean status;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            CustomToast.makeText(context, "فضای خالی برای ایجاد فایل ذخیره سازی وجود ندارد").show();
            status = false;
        } else {

            try {
                String dir_app_file_ = Environment.getExternalStorageDirectory() + File.separator + ".ramaapp";
                String dir_app_file_files = Environment.getExternalStorageDirectory() + File.separator + ".ramaapp/.files";
                String dir_app_file_AndroidData = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData";

                String dir_app_file = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp";
                String dir_app_file_pdf = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.pfs";
                String dir_app_file_image = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.img";
                String dir_app_file_voice = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.vfs";
                String dir_app_file_channel = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.cfs";
                String dir_app_file_pdf_vas40 = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.pfs/.pfs_vas40";
                String dir_app_file_voice_vas40 = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.vfs/.vfs_vas40";
                String dir_app_file_channel_vas40 = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.ramaapp/.cfs/.cfs_vas40";

                File myNewFolder_androidData = new File(dir_app_file_AndroidData);
                File myNewFolder_appData = new File(dir_app_file);
                File myNewFolder_ = new File(dir_app_file_);
                File myNewFolder_voice = new File(dir_app_file_voice);
                File myNewFolder_image = new File(dir_app_file_image);
                File myNewFolder_pdf = new File(dir_app_file_pdf);
                File myNewFolder_channel = new File(dir_app_file_channel);

                File myNewFolder_files = new File(dir_app_file_files);

                // the last numbered sub folder marks whether the numbered set already exists
                File myNewFolder_voice_vas40 = new File(dir_app_file_voice_vas40);
                File myNewFolder_pdf_vas40 = new File(dir_app_file_pdf_vas40);
                File myNewFolder_channel_vas40 = new File(dir_app_file_channel_vas40);

                // mkdirs also creates any missing parents, so the order of these checks does not
                // matter for the result.
                if (!myNewFolder_androidData.exists()) {
                    myNewFolder_androidData.mkdirs();
                }
                if (!myNewFolder_appData.exists()) {
                    myNewFolder_appData.mkdirs();
                }
                if (!myNewFolder_.exists()) {
                    myNewFolder_.mkdirs();
                }
                if (!myNewFolder_files.exists()) {
                    myNewFolder_files.mkdirs();
                }
                if (!myNewFolder_channel.exists()) {
                    myNewFolder_channel.mkdirs();
                }

                if (!myNewFolder_image.exists()) {
                    myNewFolder_image.mkdirs();
                }
                if (!myNewFolder_voice.exists()) {
                    myNewFolder_voice.mkdirs();
                }
                if (!myNewFolder_pdf.exists()) {
                    myNewFolder_pdf.mkdirs();
                }

                // Creates indices 0 through 39, so .vfs_vas40 itself is never made here and the
                // loop runs on every call. Each index is checked on its own, so a repeat run only
                // adds folders that are missing.
                if (!myNewFolder_voice_vas40.exists()) {
                    for (int i = 0; i < 40; i++) {
                        File myNewFolder_vas = new File(dir_app_file_voice + "/.vfs_vas" + i);
                        if (!myNewFolder_vas.exists()) {
                            myNewFolder_vas.mkdirs();
                        }
                    }
                }
                if (!myNewFolder_pdf_vas40.exists()) {
                    for (int i = 0; i < 40; i++) {
                        File myNewFolder_vas = new File(dir_app_file_pdf + "/.pfs_vas" + i);
                        if (!myNewFolder_vas.exists()) {
                            myNewFolder_vas.mkdirs();
                        }
                    }
                }
                if (!myNewFolder_channel_vas40.exists()) {
                    for (int i = 0; i < 40; i++) {
                        File myNewFolder_vas = new File(dir_app_file_channel + "/.cfs_vas" + i);
                        if (!myNewFolder_vas.exists()) {
                            myNewFolder_vas.mkdirs();
                        }
                    }
                }

                status = true;
            } catch (Exception e) {
                status = false;
            }
        }
        return status;
    }

    /**
     * Divides by the largest whole power of the unit not above bytes. For example, 1500 with si
     * set gives exp 1 and "1.5 kB", and 1536 without si gives "1.5 KB". Values below the unit come
     * back in plain bytes, such as "999 B". String.format uses the default locale, so digits and
     * the decimal mark follow it.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Same scaling as humanReadableByteCount, but it omits the trailing B and adds "i" in binary
     * mode; for example, 1536 without si gives "1.5 Ki", and 1500 with si gives "1.5 k".
     */
    public static String humanReadableByteCountMg(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %s", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Maps a path or URL to its stored name: take the text after the last "/", drop the text from
     * the last dot on, reverse the rest and add ".vb". For example, "/a/lesson12.pdf" becomes
     * "21nossel.vb". The name must contain a dot, since otherwise newFileName stays null and the
     * StringBuilder constructor throws NullPointerException.
     */
    public static String namefileEncrtput(String pathFile) {
        String filename = pathFile.substring(pathFile.lastIndexOf("/") + 1);
        String newFileName = null;
        if (filename.contains(".")) {
            newFileName = filename.substring(0, filename.lastIndexOf('.'));
        }
        return (new StringBuilder(newFileName).reverse().toString()) + ".vb";
    }

    /**
     * Same reversal as namefileEncrtput, with the same dot requirement, but it keeps the name
     * playable by adding ".mp4"; for example, "x/intro.mp4" becomes "ortni.mp4".
     */
    public static String namefileEncrtput_video(String pathFile) {
        String filename = pathFile.substring(pathFile.lastIndexOf("/") + 1);
        String newFileName = null;
        if (filename.contains(".")) {
            newFileName = filename.substring(0, filename.lastIndexOf('.'));
        }
        return (new StringBuilder(newFileName).reverse().toString()) + ".mp4";
    }

    /**
     * Reads the whole file into memory and decrypts it in one doFinal call, using key_file and the
     * cipher transformation named by type_encrypt. Every checked failure listed below is caught,
     * and the method then returns the empty array, so callers can test for length zero. The file
     * and its plaintext are both held in memory at once.
     */
    public static byte[] createByteArrayOfFile(String fileName, String type_encrypt) {
        byte[] result = new byte[0];
            File myFile = new File(fileName);

            try {
                byte[] iv = "0000000000000000".getBytes();
                AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeySpec newKey = new SecretKeySpec(key_file.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance(type_encrypt);
                cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);

                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(myFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The buffer is sized from the file length cast to int, and a single read call is
                // used to fill it.
                byte[] bFile = new byte[(int) myFile.length()];

                //convert file into byte array
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                bufferedInputStream.read(bFile, 0, bFile.length);
                bufferedInputStream.close();
                // doFinal also strips any padding the chosen transformation defines, so the result
                // can be shorter than the file.
                result = cipher.doFinal(bFile);

            } catch (FileNotFoundException e) {
                DriverManager.println("File not found$e");
            } catch (IOException ioe) {
                DriverManager.println("Exception while reading file $ioe");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            return result;
    }

    /**
     * Reads ANDROID_ID through the context passed in; getDeviceId2 below does exactly the same.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the hardware address of the interface named wlan0 as upper-case hex pairs joined by
     * colons. It returns the empty string when no such interface exists, when the address is null,
     * or when enumeration throws.
     */
    public static String getMacAddr() {

        String macAddress = "";

            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Interfaces with any other name are skipped, and the first wlan0 match ends
                    // the search.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // The Formatter prints negative bytes as unsigned, so -1 becomes "FF", and
                        // each pair gets a trailing colon that the lines below remove once.
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }

            } catch (Exception ex) {
            }
            return macAddress;

    }

    /**
     * The 0 flag asks for no extra package details; only whether the lookup throws
     * NameNotFoundException matters here.
     */
    public static boolean isPackageInstalled(String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when the package is installed and its versionCode is at least
     * BASE_GARVIDOR_PDF_VERSION; a missing package gives false rather than an exception.
     */
    public static boolean isPackageInstalledCheckVersion(String packagename) {
        boolean status=false;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packagename, 0);
            if (pinfo.versionCode>=BASE_GARVIDOR_PDF_VERSION){
                status=true;
            }else{
                    status=false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            status=false;
        }
        return status;
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null.
     * It reads the static context, so it needs onCreate to have run.
     */
    public static boolean NetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean Connected = activeNetwork != null && activeNetwork.isConnected();
        if (!Connected) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Checks install first, then version. Only when both pass does it launch the reader with the
     * stored file path, a type marker and the key. Both failure paths show a toast and open the
     * download dialog, so the user can fetch or update the reader.
     */
    public static void openWithExternalPdfReaderGarvidor(String filePath,Context context) {

        if (Global.isPackageInstalled(Global.PACKAGE_PDFREADER)) {
            if (Global.isPackageInstalledCheckVersion(Global.PACKAGE_PDFREADER)){
                // The action string is the reader's package name, and the reader must declare a
                // matching intent filter for startActivity to find it.
                Intent intent = new Intent(Global.PACKAGE_PDFREADER);
                // Only the reader app gets the file key.
                intent.setPackage(Global.PACKAGE_PDFREADER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The reader is given the stored name, not filePath. For example,
                // ".../lesson12.pdf" becomes GET_DIRECTORY_FILE_PDF + "/21nossel.vb".
                intent.putExtra("data", Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(filePath));
                intent.putExtra(Global.PACKAGE_PDFREADER_TYPEFile, "encrypte");
                intent.putExtra("key", Global.key_file);
                context.startActivity(intent);
            }else{
                // This branch is reached when the reader is installed but its versionCode is below
                // BASE_GARVIDOR_PDF_VERSION.
                CustomToast.makeText(context, "ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید").show();
                Intent intent = new Intent(context, Dialog_DownloadPdfReader.class);
                context.startActivity(intent);
            }

        } else {
            CustomToast.makeText(context, "ابتدا پی دی اف خوان را دانلود نمایید").show();
            Intent intent = new Intent(context, Dialog_DownloadPdfReader.class);
            context.startActivity(intent);

        }

    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Runs before onCreate, so the extra dex files are loaded before any class that lives in them
     * is used.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * type_p 1 opens the video player, and type_p 0 dispatches on action_p from 0 to 6 as listed
     * below; any other type or action starts nothing. Actions 1 to 3 cast mContext to Activity for
     * the transition animation, so they need an Activity context.
     */
    public void IntentMain(Context mContext, int type_p, int action_p
            , String action_type, String action_uuid, String action_text) {

        Intent intent;
        Log.i("pushTest", "IntentMain: 1");
        if (type_p == 1) {
            // The file URL stored in preferences is the prefix, and action_text is the relative
            // file path appended to it.
            String path_source_get = sharedPreference.get_file_url() + action_text;
            intent = new Intent(mContext, Act_VideoPlayer.class);
            intent.putExtra("file_name", path_source_get);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        } else if (type_p == 0) {
            Log.i("pushTest", "IntentMain: 2");
            //action
            // 0 | internal page
            // 1 | external url
            // 2 | instagram id
            // 3 | telegram id
            // 4 | event image
            // 5 | event product
            // 6 | web view


            if (action_p == 0) {

                Log.i("pushTest", "IntentMain: 3");
                // action_type must not be null. A value other than category, course or training
                // starts nothing.
                if (action_type.equals("category")) {
                    intent = new Intent(mContext, Act_Category_Single.class);
                    intent.putExtra("product_uuid", action_uuid);
                    mContext.startActivity(intent);
                    Log.i("pushTest", "IntentMain: category");
                } else if (action_type.equals("course")) {
                    intent = new Intent(mContext, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", action_uuid);
                    mContext.startActivity(intent);
                    Log.i("pushTest", "IntentMain: course ");

                } else if (action_type.equals("training")) {
                    Log.i("pushTest", "IntentMain: training");
                    // The stored percent flag decides which of the two training screens opens;
                    // both receive the same product_uuid extra.
                    if (sharedPreference.get_Percent_Active()) {
                        intent = new Intent(mContext, Act_Training_Single_Percent.class);
                    } else {
                        intent = new Intent(mContext, Act_Training_Single.class);
                    }
                    intent.putExtra("product_uuid", action_uuid);
                    mContext.startActivity(intent);
                    Log.i("pushTest", "IntentMain: training 1");
                }

            } else if (action_p == 1) {
                String url = String.valueOf(action_uuid);
                if (!url.startsWith("www.") && !url.startsWith("http://")
                        && !url.startsWith("https://")) {
                    url = "www." + url;
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                Intent open_browser = new Intent(Intent.ACTION_VIEW);
                open_browser.setData(Uri.parse(url));
                mContext.startActivity(open_browser);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

            } else if (action_p == 2) {
                //action_uuid= url instagram
                Uri uri = Uri.parse(BASE_URL_INSTAGRAM + "_u/" + action_uuid);
                // The "_u/" form is sent to the Instagram app itself; the fallback below drops it
                // and opens the plain profile URL in any handler.
                Intent instagram = new Intent(Intent.ACTION_VIEW, uri);

                // With the package set, startActivity throws ActivityNotFoundException when
                // Instagram is not installed, and that exception is what triggers the browser
                // fallback.
                instagram.setPackage(INSTAGRAM_PACKAGE);

                try {
                    mContext.startActivity(instagram);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(BASE_URL_INSTAGRAM + action_uuid)));
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

            } else if (action_p == 3) {
                //action_uuid= url Telegram

                String telegramId = String.valueOf(action_uuid);
                Intent telegram = new Intent(Intent.ACTION_VIEW);
                // The Telegram app and the fallback get the same URL; only the package restriction
                // differs.
                telegram.setData(Uri.parse(BASE_URL_TELEGRAM + telegramId));
                telegram.setPackage(TELEGRAM_PACKAGE);

                try {
                    mContext.startActivity(telegram);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(BASE_URL_TELEGRAM + telegramId)));
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }


            } else if (action_p == 4) {
                //action event image
                ArrayList<String> imageUrls = new ArrayList<String>();
                // For this action the image URL comes from action_text, and action_uuid is not
                // used.
                imageUrls.add(action_text);
                intent = new Intent(mContext, Act_ShowPic_adpter.class);
                // The viewer is given a one-item list, with count 1 and position 1.
                intent.putExtra("img_count", 1);
                intent.putExtra("img_position", 1);
                intent.putStringArrayListExtra("img_url", imageUrls);
                mContext.startActivity(intent);
            } else if (action_p == 5) {
                intent = new Intent(mContext, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", action_uuid);
                mContext.startActivity(intent);
            } else if (action_p == 6) {
                // The web view screen receives action_uuid under the same key name, to resolve on
                // its own side.
                intent = new Intent(mContext, Act_WebView_Click.class);
                intent.putExtra("action_uuid", action_uuid);
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * A GridLayoutManager whose three constructors pass straight through to the parent, including
     * the attribute-set form that layout XML uses.
     */
    public static class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        // always lays the grid out right to left
        @Override
        protected boolean isLayoutRTL() {
            return true;
        }

    }

    /**
     * Holds a constant flag fixed at false.
     */
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

}
