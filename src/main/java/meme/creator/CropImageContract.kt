package meme.creator

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.validate

/**
 * استدعاء أكتيفيتي القص من أجل اقتصاص الصورة
 */
class CropImageContract : ActivityResultContract<Uri, Rect?>() {
    /**
     * قيمة الإرجاع
     */
     override fun parseResult(resultCode: Int, intent: Intent?): Rect? {
        // Returns null when there is no intent or no result extra, as when cropping is cancelled.
        return intent?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")?.cropRect
    }

    /**
     * بناء مهمة الاستدعاء
     */
     override fun createIntent(context: Context, input: Uri): Intent {
        // تهيئة خيارات المقص
        val cropImageOptions = CropImageOptions()

        // تعطيل ثلاثة من خيارات المقص قبل التحقق منها
        cropImageOptions.allowFlipping = false

        cropImageOptions.allowRotation = false

        cropImageOptions.allowCounterRotation = false

        // Called only after the three flags are set, so it sees their final values.
        cropImageOptions.validate()

        // إنشاء نية داخلية تستدعي أكتيفيتي القص
        val intent = Intent()

        // تحديد الأكتيفيتي المستدعية من داخل التطبيق
        intent.setClass(context, CropImageActivity::class.java)

        // تجهيز الحزمة
        val bundle = Bundle()

        // تمرير عنوان الصورة للأكتيفيتي
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input)

        // تمرير الخيارات للأكتيفيتي
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)

        // تمرير الحزمة كاملة
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        // Source and options travel inside one bundle, not as top-level extras; these keys must
        // match the ones CropImageActivity reads.
        return intent
    }
}
