package com.ralleren.Activity.My;

/**
 * 图片上传（app/user/fileupload）返回的 datas，md5file 作为参数 image 提交。
 */
public class UpHeadBead {

    private String md5file;

    public String getMd5file() {
        return md5file;
    }
}
