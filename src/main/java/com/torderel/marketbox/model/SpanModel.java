/*
 * A public-field holder that pairs the string colorString with an int color, plus a further string
 * field oringalString; toString prints all three.
 */
package com.torderel.marketbox.model;

public class SpanModel {
	public String oringalString;
	
	public String colorString;
	
	public int color;
	
	public SpanModel(String colorString,int color){
		this.oringalString = oringalString;
		this.colorString = colorString;
		this.color = color;
	}
	
	@Override
	public String toString() {
		return "SpanModel{" +
				"oringalString='" + oringalString + '\'' +
				", colorString='" + colorString + '\'' +
				", color=" + color +
				'}';
	}
}
