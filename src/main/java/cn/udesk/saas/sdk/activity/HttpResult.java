/*
 * Holds one HTTP request outcome: a status code, plus either a result body or an error message and
 * type, and prints them for logs.
 */
package cn.udesk.saas.sdk.activity;

public class HttpResult{

    //http状态码
	public int code;
	//请求结果
    public String result;
    //出错时响应提示
    public String error;
    //出错的类型
    public int errorType = -1;
    
    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder(200);
    	sb.append("[ ")
    	.append(HttpResult.class.getName())
    	.append(", this= ")
    	.append(hashCode())
    	.append(" code:")
    	.append(code);
    	
    	// Codes 200 to 299 print only the result; any other code, such as 404, prints errorType
    	// and error instead.
    	if (code >=200 && code <300) {
    		sb.append("   result:")
    		.append(result);
		}else{
			sb.append(" errorType:")
			.append(errorType)
			.append("  error:")
			.append(error);
		}
		sb.append("]");
    	return sb.toString();
    }

}
