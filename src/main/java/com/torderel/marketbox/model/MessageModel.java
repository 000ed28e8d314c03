/*
 * Holds one message plus the paging fields from the list response, and sorts newest first by id.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * 消息
 */
public class MessageModel implements Serializable, Comparable<MessageModel> {

    private long id;
    private String title;
    private String content;
    private Integer msgType;
    private String addtime;
    private int isread;
    private boolean lastPage;
    private boolean firstPage;
    private int totalPages;
    private int size;
    private int numberOfElements;
    private int totalElements;
    private int number;

    public MessageModel() {
    }

    /**
     * Missing keys give 0 for numbers and an empty string for text, so msgType is 0, not null,
     * when built this way. The paging fields keep their defaults.
     */
    public MessageModel(JSONObject obj) {
        id = obj.optLong("id");
        title = obj.optString("title");
        content = obj.optString("content");
        msgType = obj.optInt("msgType");
        addtime = obj.optString("addtime");
        isread = obj.optInt("isread");
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Newest (largest id) first.
     */
    @Override
    public int compareTo(MessageModel another) {
        // The arguments are swapped to sort in descending order: with ids 5 and 9, Long.compare(9,
        // 5) is positive, so 9 comes first.
        return Long.compare(another.id, id);
    }

}
