/*
 * Grades lighting on a face as too strong, too dark or uneven. classifyIllumination reads the
 * pixels, turns them grey in place so each channel holds the luma, and runs the three tests in
 * turn, stopping at the first POSITIVE. Each test only looks at pixels inside a circle centred in
 * the face rect, scaled by the radius parameter. All thresholds and grey weights live in one
 * static Parameter shared by every call.
 */
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.zaltevio.face.utilities.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageIlluminationClassifier {

  /**
   * Shared static state; a change through fromJson affects every later classification.
   */
  private static final Parameter parameters = new Parameter();

  public static JSONObject getParameter(){
    return parameters.toJson();
  }

  /**
   * Later slots stay null: a POSITIVE strong result leaves slots 1 and 2 null, and a POSITIVE dark
   * result leaves slot 2 null.
   */
  public static IlluminationResult[] classifyIllumination(Bitmap srcImage, Rect faceRect){
    IlluminationResult[] result = new IlluminationResult[3];
    int[] pixels = getPixels(srcImage);
    // Overwrites the array in place; after this the red channel holds the grey level the tests
    // read.
    pixels = toGreyScale(pixels, srcImage.getWidth(), srcImage.getHeight());
    result[0] = classifyStrongIllum(pixels, srcImage.getWidth(), srcImage.getHeight(), faceRect);
    if(result[0].label != IlluminationResult.IllumLabel.POSITIVE){
      result[1] = classifyDarkIllum(pixels, srcImage.getWidth(), srcImage.getHeight(), faceRect);
      if(result[1].label != IlluminationResult.IllumLabel.POSITIVE){
        result[2] = classifyUnevenIllum(pixels, srcImage.getWidth(), srcImage.getHeight(), faceRect);
      }
    }
    return result;
  }

  public static IlluminationResult classifyStrongIllum(int[] pixels, int imageWidth, int imageHeight, Rect faceRect){
    IlluminationResult result  = new IlluminationResult();

    int width = faceRect.right - faceRect.left;
    int height = faceRect.bottom - faceRect.top;

    if (width <= 0) {
      LogUtil.e("IllumClassifier", "width of face rect is " + width);
    }

    if (height <= 0) {
      LogUtil.e("IllumClassifier", "heigth of face rect is " + height);
    }

    if (imageWidth < width) {
      LogUtil.e("IllumClassifier", "imageWidth: " + imageWidth + " width: " + width);
    }

    if (imageHeight < height) {
      LogUtil.e("IllumClassifier", "imageHeight: " + imageHeight + " height: " + height);
    }

    // The centre is taken relative to the rect, and p counts from 0 with one step per rect cell,
    // so pixel (x, y) is read at index y*w+x: the buffer is treated as w wide.
    int cx = width / 2, cy = height/2;
    // squared radius of the circle around the rect center
    double R0 = 0.25 * parameters.radius * parameters.radius * Math.min(width, height) * Math.min(width, height);
    double L0 = 0;
    int appearNumber = 0;
    int p = 0;
    for(int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x, ++p) {
        if ((x - cx) * (x - cx) + (y - cy) * (y - cy) < R0) {
          ++appearNumber;
          // Dividing by 256 maps grey to [0,1); TH0 0.87 counts grey values of 223 and up as
          // bright.
          if ((Color.red(pixels[p])) / 256f > parameters.TH0) {
            L0 += 1.0f;
          }
        }
      }
    }
    // An empty circle makes this 0/0, which is NaN; NaN > SH0 is false, so the label is NEGATIVE.
    result.score = L0 / appearNumber;
    if(result.score > parameters.SH0){
      result.label = IlluminationResult.IllumLabel.POSITIVE;
    }else{
      result.label = IlluminationResult.IllumLabel.NEGATIVE;
    }
    return result;
  }

  public static IlluminationResult classifyDarkIllum(int[] pixels, int width, int height, Rect faceRect){
    IlluminationResult result  = new IlluminationResult();

    int w = faceRect.right - faceRect.left, h = faceRect.bottom - faceRect.top;
    int cx = w / 2, cy = h/2;
    double L0 = 0;
    int appearNumber = 0;
    int p = 0;
    // squared radius of the circle around the rect center
    double R0 = 0.25 * parameters.radius * parameters.radius * Math.min(w, h) * Math.min(w, h);
    for(int y = 0; y < h; ++y){
      for(int x = 0; x < w; ++x, ++p){
        if((x-cx)*(x-cx) + (y-cy)*(y-cy) < R0){
          ++ appearNumber;
          // TL0 0.17 counts grey values of 43 and below as dark.
          if((Color.red(pixels[p])) / 256f < parameters.TL0){
            L0 += 1.0f;
          }
        }
      }
    }
    result.score = L0 / appearNumber;
    // POSITIVE when more than SL0 (60%) of circle pixels are dark.
    if(result.score > parameters.SL0){
      result.label = IlluminationResult.IllumLabel.POSITIVE;
    }else{
      result.label = IlluminationResult.IllumLabel.NEGATIVE;
    }
    return result;
  }

  public static IlluminationResult classifyUnevenIllum(int[] pixels, int width, int height, Rect faceRect){
    IlluminationResult result  = new IlluminationResult();
    int w = faceRect.right - faceRect.left, h = faceRect.bottom - faceRect.top;
    int cx = w / 2, cy = h/2;
    // Sized for the whole rect, but only the first circlePixelCount slots are filled and read.
    float[] grays = new float[h*w];

    // squared radius of the circle around the rect center
    double R0 = 0.25 * parameters.radius * parameters.radius * Math.min(w, h) * Math.min(w, h);
    double u = 0;

    int p = 0, circlePixelCount = 0;
    for(int y = 0; y < h; ++y){
      for(int x = 0; x < w; ++x, ++p){
        if((x-cx)*(x-cx) + (y-cy)*(y-cy) < R0){
          grays[circlePixelCount] = (Color.red(pixels[p])) / 256f;
          u += grays[circlePixelCount++];
        }
      }
    }
    // Mean grey in the circle; with no pixels inside it is NaN and the label ends NEGATIVE.
    u = u / circlePixelCount;
    double v = 0;
    for(int i = 0; i < circlePixelCount; ++i){
      v += (u-grays[i]) * (u-grays[i]);
    }
    // Population variance of grey in [0,1); above V (0.07), or a standard deviation near 0.26,
    // counts as uneven.
    result.score = v / circlePixelCount;
    if(result.score > parameters.V){
      result.label = IlluminationResult.IllumLabel.POSITIVE;
    }else{
      result.label = IlluminationResult.IllumLabel.NEGATIVE;
    }
    return result;
  }

  public static int[] toGreyScale(int[] src, int width, int height){
    int pixelCount = width * height;
    for (int i = 0; i < pixelCount; ++i) {
      int pixel = src[i];
      // The weights sum to 1, so l stays in 0..255; white (255,255,255) gives 254 after
      // truncation.
      int l = (int) (parameters.GS_RED * Color.red(pixel) + parameters.GS_GREEN * Color.green(pixel) + parameters.GS_BLUE * Color.blue(pixel));
      src[i] = Color.argb(Color.alpha(pixel), l, l, l);
    }
    return src;
  }

  public static int[] getPixels(Bitmap bmp) {
    // Row-major ARGB buffer with stride equal to the width, so pixel (x, y) sits at y*width+x.
    int[] pixels = new int[bmp.getHeight() * bmp.getWidth()];
    int offset = 0;
    int stride = bmp.getWidth();
    bmp.getPixels(pixels, offset, stride, 0, 0, bmp.getWidth(), bmp.getHeight());

    return pixels;
  }

  public static Bitmap cropFaceImage(Bitmap srcImage, Rect srcRect){
    // Clamps the rect to the bitmap edges; a rect that lies wholly outside gives a zero or
    // negative size, which createBitmap rejects.
    Rect faceRect = new Rect(Math.max(srcRect.left, 0),
            Math.max(srcRect.top, 0), Math.min(srcRect.right, srcImage.getWidth()),
            Math.min(srcRect.bottom, srcImage.getHeight()));
    return Bitmap.createBitmap(srcImage, faceRect.left, faceRect.top, faceRect.width(), faceRect.height());
  }

  public static class Parameter {
    public Double radius = 0.8;
    public Double TH0 = 0.87;
    public Double SH0 = 0.45;
    public Double TL0 = 0.17;
    public Double SL0 = 0.60;
    public Double V   = 0.07;
    public float GS_RED = 0.299f;
    public float GS_GREEN = 0.587f;
    public float GS_BLUE = 0.114f;

    public Parameter(){}

    /**
     * A failed put is printed and the object is returned with the entries added so far.
     */
    public JSONObject toJson(){
      JSONObject json_para = new JSONObject();
      try{
        json_para.put("radius", radius);
        json_para.put("TH0", TH0);
        json_para.put("SH0", SH0);
        json_para.put("TL0", TL0);
        json_para.put("SL0", SL0);
        json_para.put("V", V);
        json_para.put("GS_RED", GS_RED);
        json_para.put("GS_GREEN", GS_GREEN);
        json_para.put("GS_BLUE", GS_BLUE);
      }catch(JSONException e){
        e.printStackTrace();
      }
      return json_para;
    }

    /**
     * The six thresholds must be stored as Double objects, since get returns the raw value and the
     * cast throws ClassCastException on an Integer; the grey weights go through getDouble, which
     * converts any number. A missing key throws JSONException partway, leaving earlier fields
     * already replaced.
     */
    public void fromJson(JSONObject json_para) throws JSONException {
      radius = (Double)json_para.get("radius");
      TH0 = (Double)json_para.get("TH0");
      SH0 = (Double)json_para.get("SH0");
      TL0 = (Double)json_para.get("TL0");
      SL0 = (Double)json_para.get("SL0");
      V = (Double)json_para.get("V");
      GS_RED = (float) json_para.getDouble("GS_RED");
      GS_GREEN = (float) json_para.getDouble("GS_GREEN");
      GS_BLUE = (float) json_para.getDouble("GS_BLUE");
    }
  }
}
