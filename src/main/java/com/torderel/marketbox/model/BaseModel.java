package com.torderel.marketbox.model;

/**
 * 功能描述：数据实体类
 */
public class BaseModel {

}
