// Stand-in for the Wintone ID-card OCR engine (wintone.idcard.android, native and licensed, not
// obtainable). The bound recognition service: its developer-code check refuses every code, so
// each request comes back with ReturnAuthority -1 and no fields.
package wintone.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RecogService extends Service {

    /** Set by the caller: true to read a picture file, false for a captured frame. */
    public static boolean isRecogByPath;

    static final int ERROR_NOT_AUTHORISED = -1;

    private final recogBinder binder = new recogBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class recogBinder extends Binder {

        public ResultMessage getRecogResult(RecogParameterMessage parameters) {
            ResultMessage result = new ResultMessage();
            result.ReturnAuthority = ERROR_NOT_AUTHORISED;
            return result;
        }
    }
}
