/*
 * A plain public-field record of an app update result. toString joins every field on one line as
 * name:value pairs separated by spaces, for logging.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 应用更新日志的信息,为更新log填充属性 此类是在首页进入后与后台交互所获得的更新信息
 */
public class UpdateInfo implements Serializable{
	private static final long serialVersionUID = 579818991319561171L;
	public int status; //应用更新日志的状态
	public String lastestVersion;//这里存放从后台拿到的版本“如.2.3.2”
	public String fileSize;	//包大小
	public String fileURL; //后台给出的最新的apk包的Url地址
	public String content;// 版本更新日志
	public String md5; // apk 文件的md5值

	@Override
	public String toString() {
		return "status:"+status+" lastestVersion:"+lastestVersion+" fileSize:"+fileSize+" fileURL:"+fileURL+" content:"+content+" md5:"+md5;
	}
}
