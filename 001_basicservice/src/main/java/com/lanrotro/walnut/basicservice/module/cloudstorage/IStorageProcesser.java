package com.lanrotro.walnut.basicservice.module.cloudstorage;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Upload, signing, token and read operations of one cloud storage backend. The two name constants
 * identify the qcloud and upyun backends.
 */
public interface IStorageProcesser {
	//腾讯云  qcloud
	final static String _QQ_NAME = "qcloud";
	//又拍云
	final static String _UPYUN_NAME = "upyun";
	
	/**
	 * @param key	文件唯一标识符
	 * @param data	文件输入流
	 * @return	返回的云文件访问路径
	 */
	public String uploadFile(String key, InputStream data) throws Exception ;
	
	/**
	 * @param key	文件唯一标识符
	 * @param data	文件内容
	 * @return	返回的云文件访问路径
	 */
	public String uploadFile(String key, String data) throws Exception ;
	
	
	/**
	 * @param key	文件唯一标识符
	 * @param b	文件byte格式
	 * @return	返回的云文件访问路径
	 */
	public String uploadFile(String key, byte[] b) throws Exception ;
	
	/**
	 * @param key	文件唯一标识符  云端文件名称
	 * @param file	文件File格式 本地文件路径 名称
	 * @return	返回的云文件访问路径
	 */
	public String uploadFile(String key, File file) throws Exception;
	
	/**
	 * 获取云存储签名
	 * @param path (存入服务器的地址)
	 * @return
	 */
	public JSONObject getSignature(String path);
	
	/**
	 * @param bucket
	 * @param key
	 * @param expireSeconds
	 * @return
	 */
	public String genToken(String bucket, String key, int expireSeconds);
	
	/**
	 * 从URL获取文件,然后上传
	 * @param key
	 * @param url
	 * @return
	 * @throws Exception 
	 */
	public String uploadFile(String key, URL url) throws Exception;

	/**
	 * 读取存储文件
	 * @param path (云存储中对应的文件地址)
	 * @return
	 */
    String readFile(String path);
}
