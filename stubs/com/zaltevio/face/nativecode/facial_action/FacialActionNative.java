// Stand-in for the face SDK's native facial-action engine (libfacial_action.so and its model,
// not available here). It is only the handle the SDK passes along with each frame; the stand-in
// holds no state of its own.
package com.zaltevio.face.nativecode.facial_action;

public class FacialActionNative {
}
