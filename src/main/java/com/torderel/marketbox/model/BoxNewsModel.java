/*
 * News item built either empty or from an org.json JSONObject, holding an id, a picture address, a
 * subject, a creation time and a body address. Models sort by newId, highest first.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxNewsModel implements Serializable,
        Comparable<BoxNewsModel> {
	
	private static final long serialVersionUID = 116943053953255474L;
	
	private long newId;
    private String subjectPic;
    private String subject;
    private String createTime;
    private String bodyUrl;


    /**
     * Leaves newId at 0 and every string null, to be filled later through the setters.
     */
    public BoxNewsModel() {
		super();
	}
    


	/**
	 * Each key is read only when present, so a missing key leaves the default value; the id comes
	 * from the key "newID". A JSONException from a value that cannot be read as the requested type
	 * propagates, and no object is returned.
	 */
	public BoxNewsModel(JSONObject json) throws JSONException{
    	
    	if(json.has("newID")){
    		
    		this.newId = json.getLong("newID");
    	}
       	if(json.has("subjectPic")){
    		
       		this.subjectPic = json.getString("subjectPic");
    	}
       	if(json.has("subject")){
    		
       		this.subject = json.getString("subject");
    	}
       	if(json.has("createTime")){
    		
       		this.createTime = json.getString("createTime");
    	}
       	if(json.has("bodyUrl")){
    		
       		this.bodyUrl = json.getString("bodyUrl");
    	}
    	
    }



	/**
	 * newId is not part of this text.
	 */
	@Override
    public String toString() {
        return "BoxNewsModel [subjectPic=" + subjectPic + ", subject="
                + subject + ", createTime=" + createTime + ", bodyUrl="
                + bodyUrl + "]";
    }

    public long getNewId() {
        return newId;
    }

    public void setNewId(long newId) {
        this.newId = newId;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBodyUrl() {
        return bodyUrl;
    }

    public void setBodyUrl(String bodyUrl) {
        this.bodyUrl = bodyUrl;
    }

 
    /**
     * 按newId倒序排列，null排在最后
     */
    @Override
    public int compareTo(BoxNewsModel b) {
       // Example: ids 9 and 5 give -1, so 9 sorts first; equal ids give 0. A null argument also
       // gives -1, which places this model ahead of null.
       if(null == b || this.getNewId() > b.getNewId()){
    	   return -1;
       }else if(this.getNewId() < b.getNewId()){
    	   return 1;
       }else{
    	   return 0;
       }
    }

}
