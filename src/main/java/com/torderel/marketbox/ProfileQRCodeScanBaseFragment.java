/*
 * Reads a QR code and returns its text to the host activity, either from the live camera view or
 * from an image the user picks from the gallery. A picked image goes from onActivityResult through
 * decodeFromIntent, getImagePath and decodeBarcode, which decodes it with ZXing and passes the
 * text to handleResult. Live scans are handed to BarcodeScanCallback. Subclasses override
 * checkResult to reject a code, which finishes the activity with no result, and parseResult to
 * reshape accepted text before it goes into the result intent.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.FileUtil2;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.orhanobut.logger.Logger;

import java.util.Hashtable;

@Instrumented
public class ProfileQRCodeScanBaseFragment extends Fragment {

    static final String tag = ProfileQRCodeScanFragment.class.getSimpleName();

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so it can only be used
     * while the fragment's view exists.
     */
    @Bind(R.id.barcode_scanner)
    CompoundBarcodeView mBarcodeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called, and the album button would not appear.
        setHasOptionsMenu(true);
        Activity activity = getActivity();
        activity.setTitle(R.string.scan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_profile_qr_code_scan, container, false);
        ButterKnife.bind(this, root);
        mBarcodeScanner.setStatusText(getString(R.string.tip_take_qr_code_into_the_frame));
        // Asks for one decode only; the first code found is delivered to a BarcodeScanCallback
        // built with this fragment.
        mBarcodeScanner.decodeSingle(new BarcodeScanCallback(this));
        return root;
    }

    /**
     * A true checkResult ends the activity without setting a result. Otherwise the parsed text is
     * returned under "bundle_scan_result" with RESULT_OK. Either way the activity finishes, so at
     * most one code is handled per screen.
     */
    final void handleResult(String result) {
        if (checkResult(result)) {
            getActivity().finish();
        } else {
            result = parseResult(result);
            Intent intent = new Intent();
            intent.putExtra("bundle_scan_result", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Hook for subclasses; the base version returns the scanned text unchanged.
     */
    protected String parseResult(String result) {
        return result;
    }

    /**
     * Hook for subclasses; returning true rejects the code. The base version accepts everything.
     */
    protected boolean checkResult(String result) {
        return false;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // The camera preview runs only while the fragment is resumed; onPause stops it again.
        mBarcodeScanner.resume();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        mBarcodeScanner.pause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared action menu's next item is relabelled as the album button. The null check
        // covers a menu that lacks that item.
        MenuItem nextItem = menu.findItem(R.id.menu_next);
        if (nextItem != null) {
            nextItem.setTitle(R.string.album);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_next:
                openAlbum();
                result = true;
                break;

            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        // The handled flag is reported to VdsAgent before it is returned, on every branch.
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        final String title = getString(R.string.choose_qr_code);
        Intent chooser = Intent.createChooser(intent, title);
        // Request code 1 is the only code that onActivityResult sends to decodeFromIntent.
        startActivityForResult(chooser, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here without calling super, whatever their
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    decodeFromIntent(data);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void decodeFromIntent(Intent intent) {
        // A null intent or a null data URI returns quietly. Only an unresolved path or an
        // undecodable bitmap shows the error dialog.
        if (intent != null) {
            Uri originalUri = intent.getData();
            if (originalUri != null) {
                String imagePath = getImagePath(originalUri);
                if (imagePath == null) {
                    showErrorDialog();
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
                    // allocates no pixels.
                    BitmapFactory.decodeFile(imagePath, opts);
                    opts.inJustDecodeBounds = false;
                    // The height is scaled to roughly 200 px. For example, an image 1000 px high
                    // gives 1000 / 200 = 5, and one 150 px high gives 0, which the next line
                    // raises to 1. The decoder may round the sample size down to a power of two.
                    int sampleSize = (int) (opts.outHeight / 200f);
                    opts.inSampleSize = (sampleSize > 0 ? sampleSize : 1);
                    Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);
                    if (bm == null) {
                        showErrorDialog();
                        return;
                    }

                    int width = bm.getWidth();
                    int height = bm.getHeight();

                    int[] pixels = new int[width * height];

                    bm.getPixels(pixels, 0, width, 0, 0, width, height);
                    // The pixels have already been copied into the array, so the bitmap can be
                    // freed before decoding.
                    bm.recycle();
                    decodeBarcode(width, height, pixels);
                }
            }
        }
    }

    private void decodeBarcode(int width, int height, int[] pixels) {
        Result rawResult = null;
        // The CHARACTER_SET hint makes the reader interpret the code's bytes as UTF-8.
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer turns the luminance values into the black-and-white matrix that
        // MultiFormatReader scans for any supported barcode format.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        try {
            MultiFormatReader reader = new MultiFormatReader();
            rawResult = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }

        // A missing result and an empty text are both treated as failure. handleResult runs before
        // the log line and finishes the activity.
        if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
            handleResult(rawResult.getText());
            Logger.t(tag).d("get barcode result :" + rawResult.getText());
        } else {
            showErrorDialog();
        }
    }

    private String getImagePath(Uri uri) {
        String path = null;
        // The image's file path is read from the media store's DATA column of the picked URI.
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();
            // FileUtil2 is tried only when the query returned a cursor but no path. A null cursor
            // makes the method return null, which shows the error dialog.
            if (path == null) {
                path = FileUtil2.getPath(getActivity().getApplicationContext(), uri);
            }
        }
        return path;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Tells the user that the picked image held no readable QR code; pressing the button is
     * handled by a ScanDialogCallback built with this fragment.
     */
    private void showErrorDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.error_qr_code_image)
                .positiveText(R.string.known)
                .callback(new ScanDialogCallback(this))
                .show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
