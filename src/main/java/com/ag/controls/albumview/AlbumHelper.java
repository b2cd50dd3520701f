/*
 * Static helpers for the album. They scan the media store for JPEG and PNG images and group them
 * by folder, list image files in a directory, build timestamped JPEG paths under external storage,
 * save bitmaps, launch the camera and tell the media scanner about new files. SDPATH, the storage
 * root with a trailing slash, is shared by every path builder, and each new file is named SDPATH +
 * directory + "/" + timestamp + ".jpg". getFullFileByJPG and saveBitmap create that directory
 * first, using a single mkdir.
 */
package com.ag.controls.albumview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ag.controls.R;
import com.ag.controls.customview.NetImageParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class AlbumHelper {

    /**
     * Read once when the class loads, so later changes to the storage root are not seen.
     */
    private static String SDPATH = Environment.getExternalStorageDirectory() + "/";

    /**
     * 得到图片文件夹
     */
    public static AlbumInfo getAlbumInfo(Context mContext) {
        // Callers must handle null here, and also when the query below gives no cursor.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        AlbumInfo mAlbumInfo = new AlbumInfo();
        // 图片文件夹信息集合
        List<ImageFolder> mImgDirs = new ArrayList<ImageFolder>();
        // 所有图片的路径
        List<String> mAllImgs = new ArrayList<String>();
        // 已扫描过的文件夹路径
        HashSet<String> mDirsPath = new HashSet<String>();
        //所有图片数量
        int mAllImagesCount = 0;
        //第一张图片
        String mFirstImgPath = null;
        // 扫描
        Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = mContext.getContentResolver();
        // Only JPEG and PNG rows are returned, newest modified first, so the first row is the
        // newest image and becomes the cover of the "all images" entry.
        Cursor mCursor = mContentResolver.query(mImgUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // Without a media store answer there is nothing to list, as when storage is not mounted.
        if (mCursor == null) {
            return null;
        }
        int allImagesMaxCount = 0;
        for (; mCursor.moveToNext(); ) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            // Every row's path is kept here, even one whose parent folder is null and so is left
            // out of the folder counts.
            mAllImgs.add(path);
            if (mAllImgs.size() == 1) {
                mFirstImgPath = path;
            }
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();
            File ImgDir;
            ImageFolder imageFolder;

            // Only the first row seen from a folder builds its ImageFolder. Because rows come
            // newest first, that image is the folder's cover, and later rows from the same folder
            // skip the directory listing.
            if (mDirsPath.contains(dirPath)) {
                continue;
            } else {
                mDirsPath.add(dirPath);
                ImgDir = new File(dirPath);
                //创建一个文件夹对象
                imageFolder = new ImageFolder();
                imageFolder.setDir(dirPath);
                imageFolder.setFirstImagePath(path);
            }

            // The folder count comes from file extensions on disk, not from media store rows. A
            // folder with 3 indexed rows and 5 ".jpg" files therefore counts 5, and an unreadable
            // folder, where list gives null, counts 0.
            String[] list = ImgDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    String name = filename.toLowerCase();
                    return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
                }
            });
            int picSize = list == null ? 0 : list.length;
            // The total adds up folder counts from disk, so it can differ from mAllImgs.size().
            mAllImagesCount += Math.max(picSize, 0);
            imageFolder.setCount(picSize);
            mImgDirs.add(imageFolder);

            if (picSize > allImagesMaxCount) {
                allImagesMaxCount = picSize;
            }

        }
        mCursor.close();

        // The "all images" entry is labelled from a string resource and inserted at index 0, so it
        // comes before every real folder. Its cover is null when the query returned no rows.
        ImageFolder allImageFolder = new ImageFolder();
        allImageFolder.setDir(mContext.getString(R.string.str_all_images));
        allImageFolder.setCount(mAllImagesCount);
        allImageFolder.setFirstImagePath(mFirstImgPath);
        allImageFolder.setAllImages(true);
        mImgDirs.add(0, allImageFolder);
        // 清理
        mDirsPath.clear();
        mAlbumInfo.setTotalCount(mAllImagesCount);
        mAlbumInfo.setAllImageFolders(mImgDirs);
        mAlbumInfo.setAllImgs(mAllImgs);
        return mAlbumInfo;
    }

    //得到文件列表
    public static List<String> getJpgsFile(File imgDir) {
        // Gives bare file names, not full paths, in whatever order the file system lists them, as
        // a fixed-size list.
        if (imgDir == null || !imgDir.exists()) {
            return null;
        }

        return Arrays.asList(imgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String name = filename.toLowerCase();
                return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
            }
        }));
    }

    //得到文件列表，按修改时间倒序
    public static List<String> getJpgsFileSort(File imgDir) {
        if (imgDir == null || !imgDir.exists()) {
            return null;
        }
        // Only names ending in .jpg, .png or .jpeg match, in any letter case.
        List<File> arrFile = Arrays.asList(imgDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String name = filename.toLowerCase();
                return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
            }
        }));

        // Newest first; files modified at the same time compare equal and keep their listed order.
        Collections.sort(arrFile, new Comparator<File>() {
            // Orders files newest first by modification time. Files with the same time compare
            // equal, and the sort keeps their listed order.
            public int compare(File o1, File o2) {
                if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else if (o1.lastModified() == o2.lastModified()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // Like getJpgsFile, this returns names without the directory.
        List<String> resultList = new ArrayList<String>();
        for (File file : arrFile) {
            resultList.add(file.getName());
        }
        return resultList;
    }

    //得到OUT_PATH文件夹下新文件
    public static File getFullFileByJPG(String outPutPath) {
        // An empty directory name gives null, and no directory is created.
        if (TextUtils.isEmpty(outPutPath)) {
            return null;
        }
        // Only the directory is created here. The file itself is not, and its name is the current
        // time to the millisecond.
        String filePath = SDPATH + outPutPath + "/" + getNowDatePath() + ".jpg";
        creatSDDir(outPutPath);
        return new File(filePath);
    }

    public static String getNowDatePath() {
        long nowDate = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd_HHmmss_SSS",
                Locale.CHINA);
        // A zero clock gives an empty name, so the file would be called just ".jpg".
        if (0 == nowDate) {
            return "";
        }
        Date date = new Date(nowDate);
        return sdf.format(date);
    }

    /**
     * 在SD卡上创建文件夹
     */
    private static File creatSDDir(String Path) {
        // mkdir creates only the last level and its result is ignored, so "a/b" is not created
        // when "a" is missing, and any later file creation inside it throws.
        File dir = new File(SDPATH + Path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * 保存图片
     *
     * @param Path    路径
     * @param bm      bitmap
     * @param quality 质量
     * @return 返回文件保存路径
     */
    public static String saveBitmap(String Path, Bitmap bm, int quality) {
        // Two saves in the same millisecond produce the same name, and the older file is deleted
        // before the new one is written.
        String filePath = SDPATH + Path + "/" + getNowDatePath() + ".jpg";
        creatSDDir(Path);
        File mFile = new File(filePath);
        if (mFile.exists()) {
            mFile.delete();
        }
        try {
            mFile.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(mFile)) {
                // quality is the JPEG quality passed to compress, from 0 to 100.
                bm.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
                fOut.flush();
            }
            // Returns the absolute file path, not a URI. AlbumCropActivity passes this path back
            // to its caller.
            return filePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means writing failed; the stream is closed on that path too.
        return null;
    }

    //拍照
    public static Uri showSystemCamera(Context context, String mOutPutDir, int requestCode) {
        // The context is cast to Activity, so any other kind of context throws. The camera app
        // writes to the returned Uri, and the caller should keep it for insertImage or
        // notifyImageUpdate, because the result Intent is not read here.
        Intent imgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mOutputUri = Uri.fromFile(AlbumHelper.getFullFileByJPG(mOutPutDir));
        imgIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        ((Activity) context).startActivityForResult(imgIntent, requestCode);
        return mOutputUri;
    }

    public static NetImageParam getLocalImageParam(String path) {
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        param.setImgUrl(AlbumHelper.getLocalImagePath(path));
        param.setRootUrl("");
        return param;
    }

    public static String getLocalImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.indexOf("file:") < 0 ? "file:///" + path : path;
    }

    /**
     * 加入到用户相册
     */
    public static void insertImage(Context context, Uri cameraUri) {
        try {
            // Adds a gallery entry built from the file at the Uri's path. A failure is printed and
            // ignored, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), cameraUri.getPath(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通知媒体库扫描
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
    }

    public static void notifyImageUpdate(Context context, Uri cameraUri) {
        // Only asks the media scanner to index the file, without adding a separate gallery entry.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
    }
}
