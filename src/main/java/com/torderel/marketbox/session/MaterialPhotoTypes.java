/*
 * Fixed, ordered list of the material photo type codes. MaterialStore.deleteMaterialPhotos builds
 * one and walks it to derive each photo file name to delete.
 */
package com.torderel.marketbox.session;

import java.util.ArrayList;

final class MaterialPhotoTypes extends ArrayList<String> {

    MaterialPhotoTypes() {
            // Each code becomes the suffix of a cached photo name, mobile_CODE.jpg, so a code
            // missing here leaves that photo undeleted.
            add("IDCARDPRE");                   //身份证（法人正面）
            add("IDCARDBAK");                  // 身份证（法人反面）
            add("IDCARDHAND");              // 手持证件
            add("BUSINESSBANKCARD");    // 结算卡
            add("BUSINESSLICENSE");      // 营业执照
            add("ORGANIZATIONSTRUCTCODE");//组织机构代码证
            add("TAXREGISTRATIONCERTIFICATE");      // 税务登记证
            add("OPENPERMITLICENCE");       // 开户许可证
            add("RENTAL");      // 门店合同
            add("GROUPPHOTO");      // 商家集体照
            add("PHOTOMERCHATGROUP");      // 商户集体照(机构和大连锁)
            add("ATDOORPHOTO");               //门头照
            add("PHOTOCASHER");                      //店员拍照
            add("STOREPHOTO");                 //店内图片
            add("GOODSPHOTO");                   //商品照片
        }

}
