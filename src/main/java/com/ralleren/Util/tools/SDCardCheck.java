/*
 * Resolves, creates and measures the app's storage folders on external storage, and saves JPEG
 * images and video thumbnails into them. One shared instance is used, and init(Context) must run
 * first: it stores the context and sets SDPATH, which is the base for the image, video, push-image
 * and error-log folders. Until then SDPATH is null, so paths built from it start with "null". Each
 * folder getter creates its folder when needed and returns the absolute path. The image and video
 * getters also check the mount state again and share isToastMemory, so the low-space warning
 * appears only once.
 */
package com.ralleren.Util.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardCheck {
    /**
     * Set once the low-space toast has been shown, so that init, getCacheVideoPath and
     * getCacheImagePath don't show it again while this instance lives.
     */
    private boolean isToastMemory = false;
    /**
     * Base folder for the cache subfolders. Only init sets it, and only when storage is mounted;
     * otherwise it keeps its earlier value, which is null at first.
     */
    private String SDPATH;
    /**
     * Picks which base path init uses. Nothing in this class sets it to false, so init always
     * takes the external cache branch.
     */
    private boolean isFirstCache = true;

    public String getSDPATH() {
        return SDPATH;
    }
    /**
     * The result of mkdirs is not checked, so the path comes back even when the folder could not
     * be created.
     */
    public String getErrorLogDir() {
        File file = new File(SDPATH + "/" + ErrorLogDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public String getPushImageCacheDir() {
        File file = new File(SDPATH + "/" + PushImageCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public String getImageToSavePath() {
        // Falls back to a fixed camera path when the public DCIM path is empty. getSdDCIMPath is
        // called twice: once for the check and once for the value.
        File file = new File((StringUtil.isEmpty(getSdDCIMPath()) ? "/stystm/DCIM/camera" : getSdDCIMPath()) + "/" + ImageToSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public String getImageLoader() {
        // Built on getCacheImagePath, so it has that method's mount check and toast. When storage
        // is unmounted the base is "", and the result becomes "/ImageLoader" at the filesystem
        // root.
        File file = new File(getCacheImagePath() + "/" + ImageLoader);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    public String getGlideFile() {
        File file = new File(getCacheImagePath() + "/" + GlideFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Created lazily by getInstances and shared by all callers.
     */
    private static SDCardCheck sdCardCheck;

    private final String ImageCacheDir = "ImageCache";
    private final String PushImageCacheDir = "PushImageCache";
    private final String VideoCacheDir = "VideoCache";
    private final String ErrorLogDir = "ErrorLogCache";
    private final String ImageLoader = "ImageLoader";
    private final String GlideFile = "GlideFile";
    private final String ImageToSavePath = "XiaoGouZaiJia";

    private SDCardCheck() {
    }

    /**
     * synchronized makes sure only one instance is created when several threads call this at the
     * same time.
     */
    public static synchronized SDCardCheck getInstances() {
        if (null == sdCardCheck) {
            sdCardCheck = new SDCardCheck();
        }
        return sdCardCheck;
    }

    Context context;

    /**
     * Shows a toast and leaves SDPATH unchanged when storage is not mounted. Otherwise it warns
     * once if less than 30 MB is free, then sets SDPATH. Call it again after the storage state
     * changes, because nothing else recomputes SDPATH.
     */
    public void init(Context context) {
        this.context = context;
        if (!ExistSDCard()) {
            Toast.makeText(context, "未检测到您手机的SD卡，请检查是否已拔出！", Toast.LENGTH_LONG).show();
        } else {
            if (getSDFreeSize() < 30 && !isToastMemory) {
                Toast.makeText(context, "您的手机内存不足,请及时删除一些不必要的文件！", Toast.LENGTH_LONG).show();
                isToastMemory = true;
            }
            if (isFirstCache) {
                // If getCachePath returns "", SDPATH becomes "" and the subfolders resolve to root
                // paths such as "/VideoCache".
                SDPATH = getCachePath(context);
            } else {
                SDPATH = getSDPath() + "/" + context.getPackageName() + "/cache";
            }
        }
    }

    /**
     * 获取存储卡的绝对路径
     */
    private String getSDPath() {
        return ExistSDCard() ? Environment.getExternalStorageDirectory()
                .getAbsolutePath() : "";
    }

    /**
     * 获取应用外部缓存目录的路径
     */
    private String getCachePath(Context context) {
        String path = "";
        try {
            // getExternalCacheDir can return null when shared storage is unavailable. The
            // NullPointerException that follows is caught here, and "" is returned.
            path = context.getExternalCacheDir().getPath();
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Returns <storage root>/<package name>, or null if creating it fails. mkdir creates one level
     * only, so the parent must already exist. Needs init to have set context.
     */
    public File getExternalRoot() {
        File retVal = Environment.getExternalStorageDirectory();
        if (retVal != null) {
            retVal = new File(retVal, context.getPackageName());
            if (!retVal.exists()) {
                boolean created = retVal.mkdir();
                if (!created) {
                    retVal = null;
                }
            }
        }
        return retVal;
    }

    /**
     * 判断手机SD卡和内部存储 状态
     */
    public boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts. Storage that is mounted read-only is treated as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

    }

    /**
     * SD卡的剩余空间（MB）
     */
    public long getSDFreeSize() {
        // Integer division truncates. For example, 31,457,279 bytes gives 29 MB, which is below
        // the 30 MB warning threshold; 31,457,280 bytes gives exactly 30.
        return getSDFreeSizeBit() / 1024 / 1024;
    }

    /**
     * SD卡的剩余空间（字节）
     */
    public long getSDFreeSizeBit() {
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize, freeBlocks;
        // The long getters exist from API 18. The int getters used below that level can overflow
        // on large volumes.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = sf.getBlockSizeLong();
            freeBlocks = sf.getAvailableBlocksLong();
        } else {
            blockSize = sf.getBlockSize();
            freeBlocks = sf.getAvailableBlocks();
        }
        // Free bytes = free blocks × block size. For example, 10,000 × 4096 = 40,960,000 bytes.
        return freeBlocks * blockSize;
    }

    /**
     * 视频缓存目录所在存储的已用空间，目录不可用时返回 0
     */
    public long getVideoCacheSDUsedSize(Context context) {
        long usedSize = 0;
        String path = getCacheVideoPath();
        if (!StringUtil.isEmpty(path)) {
            // Measures the whole volume that holds the video folder. Returns 0 when
            // getCacheVideoPath gives "" because storage is unmounted.
            usedSize = getIndexDirSize(path);
        }
        return usedSize;
    }

    /**
     * 返回传入路径所在存储的已用空间
     *
     * @param dirPath
     * @return
     */
    public long getIndexDirSize(String dirPath) {
        // Gives the used space of the whole filesystem that contains dirPath, not the size of the
        // folder's own files. For example, 1000 total blocks with 400 available and 4096-byte
        // blocks gives 600 × 4096 = 2,457,600 bytes. Returns 0 if the path does not exist.
        long usedSize = 0;
        File targetDir = new File(dirPath);
        if (targetDir.exists()) {
            StatFs statFs = new StatFs(dirPath);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            long totalBlocks = statFs.getBlockCount();
            usedSize = (totalBlocks - availableBlocks) * blockSize;
        }
        return usedSize;
    }

    /**
     * 获取保存在SD卡中视频数据的路径
     *
     * @return
     */
    public String getCacheVideoPath() {
        // Returns "" and shows a toast when storage is not mounted. Callers that append "/" to the
        // result then get a path at the filesystem root.
        String path = "";
        if (!ExistSDCard()) {
            Toast.makeText(context, "没有检测到SD卡，请检查", Toast.LENGTH_LONG).show();
        } else {
            if (getSDFreeSize() < 30 && !isToastMemory) {
                Toast.makeText(context, "您的手机内存不足,请及时删除一些不必要的文件！", Toast.LENGTH_LONG).show();
                isToastMemory = true;
            }
            File file = new File(SDPATH + "/" + VideoCacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * 获取保存在SD卡中DCIM数据的路径
     */
    public String getSdDCIMPath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String path = "";
        // The null check turns a missing DCIM folder into "", which getImageToSavePath treats as
        // empty.
        if (file != null) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * 获取保存在SD卡中图片数据的路径
     */
    public String getCacheImagePath() {
        String path = "";
        if (!ExistSDCard()) {
            Toast.makeText(context, "没有检测到SD卡，请检查", Toast.LENGTH_LONG).show();
        } else {
            if (getSDFreeSize() < 30 && !isToastMemory) {
                Toast.makeText(context, "您的手机内存不足,请及时删除一些不必要的文件！", Toast.LENGTH_LONG).show();
                isToastMemory = true;
            }
            File file = new File(SDPATH + "/" + ImageCacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    public String isVideoToSd(String url) {
        // Returns the path of <video folder>/<Encrypt5(url)>.mp4 if that file exists, otherwise
        // "". deleteFailVideo builds the same name, so both methods point at the same file for a
        // given url.
        String fileName = MD5Helper.Encrypt5(url);
        File file = new File(getCacheVideoPath() + "/" + fileName + ".mp4");
        String path = "";
        if (file.exists()) {
            path = file.getAbsolutePath();
        }
        return path;
    }
    public void deleteFailVideo(String url){
        // Deletes exactly the file that isVideoToSd would find for the same url.
        String fileName = MD5Helper.Encrypt5(url);
        File file = new File(getCacheVideoPath() + "/" + fileName + ".mp4");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 保存Bitmap到SD卡
     *
     * @param context
     * @param bm
     * @param picName
     */
    public void saveBitmap(Context context, Bitmap bm, String picName) {

        // Any existing file with the same name is deleted first, so the new JPEG (quality 80)
        // replaces it.
        File f = new File(getCacheImagePath(), picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param VideoSdPath 视频文件路径
     * @param position    截取的时间点（毫秒）
     * @return 缩略图路径，截取失败时为 null
     */
    public String getThunbnail(Context context, Handler hand, final String VideoSdPath,
                               final long position, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(VideoSdPath);
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The position is given in milliseconds and getFrameAtTime takes microseconds, so 1500
            // ms becomes 1,500,000 µs. CLOSEST_SYNC returns the nearest key frame, which may not
            // be the exact time asked for.
            bitmap = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            // Releasing in finally frees the native retriever even when reading the frame throws.
            try {
                if (retriever != null) {
                    retriever.release();
                }
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        String ImagePath = null;
        if (bitmap == null) {

            // A bad source or a missing frame leaves bitmap null, and then nothing is saved.
            return null;
        } else {
            // For example, "/a/VideoCache/abc.mp4" at 1500 becomes "abc_1500.jpg" in the image
            // cache folder. The path must contain ".mp4" after its last "/", or substring throws.
            ImagePath = VideoSdPath.substring(VideoSdPath.lastIndexOf("/") + 1,
                    VideoSdPath.lastIndexOf(".mp4")) + "_" + position + ".jpg";
            saveBitmap(context, bitmap, ImagePath);
            // The returned path is rebuilt with the same naming rule, so it matches the saved file
            // as long as SDPATH does not change between the two calls.
            return getVideoThunbnailPath(context, VideoSdPath, position);
        }
    }

    /**
     * Can be used to find a saved thumbnail without extracting a frame again. It has the same
     * ".mp4" requirement as getThunbnail.
     */
    public String getVideoThunbnailPath(Context context, String VideoSdPath,
                                        long position) {
        return getCacheImagePath() + "/"
                + VideoSdPath.substring(VideoSdPath.lastIndexOf("/") + 1,
                VideoSdPath.lastIndexOf(".mp4")) + "_" + position + ".jpg";
    }

}
