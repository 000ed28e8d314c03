/*
 * Persists each merchant's signing material as a serialized MaterialModel file at
 * dir_materials/<user system id>/merchant_<mobile> in internal storage, and loads, lists and
 * deletes those files for the logged-in user. Every operation first needs the current UserModel
 * from the application. Without it, loads return empty or null, deletes return false and saving
 * redirects to login. Saving and single loads are synchronized on the class, while listing and
 * deleting are not. Photo deletion works separately, removing cached JPEGs named from the mobile
 * and each MaterialPhotoTypes code.
 */
package com.torderel.marketbox.session;

import android.content.Context;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.FileUtils;
import com.torderel.marketbox.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MaterialStore {

    /**
     * Resolved once, when the class is first used, so IApplication must already be initialised by
     * then.
     */
    private static String materialDir = FileUtils.getInternalFilesDir(IApplication.getInstance().getApplicationContext()) + File.separator + "dir_materials";

    // 获取所有材料
    public static ArrayList<MaterialModel> loadMaterials() {
        UserModel user = IApplication.getInstance().getUserModel();
        ArrayList<MaterialModel> materials = new ArrayList<>();
        if (null != user) {
            String userId = String.valueOf(user.getSystemId());
            // Only the current user's subdirectory is scanned, so materials are partitioned by
            // system id.
            String dir = materialDir + File.separator + userId;

            File dirFile = new File(dir);
            if (dirFile.exists()) {
                // 该员工有资料
                File[] files = dirFile.listFiles();
                if (files.length > 0) {
                    for (File file : files) {
                        // Subdirectories are skipped, and any file that does not deserialize to a
                        // MaterialModel is left out silently.
                        if (file.isFile()) {
                            Object obj = FileUtils.readObjectFromFile(file);
                            if (obj instanceof MaterialModel) {
                                materials.add((MaterialModel) obj);
                            }
                        }
                    }
                }
            }
        }
        return materials;
    }

    // 根据商户的手机号读取资料,单个商户的资料存储在一个文件中
    public synchronized static MaterialModel loadMaterial(String merchantMobile) {
        UserModel user = IApplication.getInstance().getUserModel();
        MaterialModel targetMerchant = null;
        if (null != user && StringUtil.isValid(merchantMobile)) {
            String userId = String.valueOf(user.getSystemId());
            String dir = materialDir + File.separator + userId;
            // The path is derived from the user and the mobile; user 42 with mobile 123 gives
            // dir_materials/42/merchant_123.
            String filepath = dir + File.separator + "merchant_" + merchantMobile;
            Object obj = FileUtils.readObjectFromPath(filepath);
            // Anything that is not a MaterialModel, including null, leaves the result null.
            if (null != obj && obj instanceof MaterialModel) {
                targetMerchant = (MaterialModel) obj;
            }
        }
        return targetMerchant;
    }

    // 保存商户签约材料
    public synchronized static boolean saveMaterial(BaseActivity baseActivity, String merchantMobile, MaterialModel merchant) {
        boolean isSuccess = false;
        UserModel user = IApplication.getInstance().getUserModel();
        if (null == user) {
            // With no logged-in user nothing is written, and false is returned after the redirect.
            baseActivity.redirectToLogin();
        } else if (StringUtil.isValid(merchantMobile) && null != merchant) {
            // 更改修改时间
            updateModifiedTime(merchant);

            // 材料总目录创建
            File file = new File(materialDir);
            // mkdir creates only one level, so the root directory must exist before the per-user
            // directory below it can be made.
            if (!file.exists()) {
                file.mkdir();
            }

            // 创建用户目录
            String userId = String.valueOf(user.getSystemId());
            String dir = materialDir + File.separator + userId;
            file = new File(dir);
            if (!file.exists()) {
                file.mkdir();
            }

            // 保存这个商户资料
            String filepath = dir + File.separator + "merchant_" + merchantMobile;
            try {
                FileUtils.saveObjectToPath(merchant, filepath);
                isSuccess = true;
            } catch (IOException e) {
                com.orhanobut.logger.Logger.e(e, "save material " + filepath);
            }
        }

        return isSuccess;
    }

    private static void updateModifiedTime(MaterialModel merchant) {
        // Formats local time with the pattern yyyy-MM-dd HH:mm:ss in the device's default time
        // zone.
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        merchant.setLastModifiedTime(dateString);
    }

    public static boolean deleteMaterial(String merchantMobile) {
        UserModel user = IApplication.getInstance().getUserModel();
        if (null != user && StringUtil.isValid(merchantMobile)) {
            String userId = String.valueOf(user.getSystemId());
            String dir = materialDir + File.separator + userId;
            String filepath = dir + File.separator + "merchant_" + merchantMobile;
            File file = new File(filepath);
            // A missing file returns false, just as a missing user or an invalid mobile does;
            // otherwise the result of delete is returned.
            if (file.exists()) {
                com.orhanobut.logger.Logger.e("delete material " + filepath);
                return file.delete();
            }
        }
        return false;
    }

    // 删除该商户的图片
    public static void deleteMaterialPhotos(Context context, MaterialModel material) {
        if (material != null) {
            // One path is tried for each of the fifteen photo types, whether or not that photo was
            // ever taken.
            ArrayList<String> types = new MaterialPhotoTypes();
            String mobile = material.getMobile();
            int size = types.size();
            for (int index = 0; index < size; index++) {
                deleteMaterialPhoto(context, mobile, types.get(index));
            }
        }
    }

    private static void deleteMaterialPhoto(Context context, String merchantMobile, String type) {
        StringBuilder filename = new StringBuilder();
        // The name begins with a separator, so mobile 123 and type RENTAL give /123_RENTAL.jpg
        // inside the pictureCache storage directory.
        filename.append(File.separator).append(merchantMobile).append("_").append(type).append(".jpg");
        try {
            File cacheDir = FileUtils.getStorageDir(context, "pictureCache/");
            File file = new File(cacheDir.getPath(), filename.toString());
            // Photos that do not exist are skipped, and delete failures or storage errors are not
            // reported to the caller.
            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        filename.setLength(0);
    }
}
