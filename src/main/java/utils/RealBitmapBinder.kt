package utils

import android.graphics.Bitmap
import android.os.Binder

/** Hands a picture to another screen of this process without parcelling its pixels. */
class RealBitmapBinder(val bitmap: Bitmap) : Binder()
