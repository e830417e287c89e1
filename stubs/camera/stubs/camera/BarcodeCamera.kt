// Stands in for the phone camera and ML Kit's QR scanner: the "scanned" QR text is System property
// jumpstart.camera.qr, formatted "<hotspot SSID>;<hotspot password>;<charger password>".
package stubs.camera

import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.internal.zzj

/**
 * Wraps the property text as a FORMAT_QR_CODE, TYPE_TEXT Barcode, or returns null when the
 * property is unset or empty.
 */
object BarcodeCamera {
    fun detect(): Barcode? {
        val text = System.getProperty("jumpstart.camera.qr")
        if (text.isNullOrEmpty()) return null
        return Barcode(object : zzj {
            override fun zza(): Rect? = null
            override fun zzb(): Array<Point>? = null
            override fun zzc(): String = text
            override fun zzd(): ByteArray? = null
            override fun zze(): String = text
            override fun zzf(): Int = Barcode.FORMAT_QR_CODE
            override fun zzg(): Int = Barcode.TYPE_TEXT
            override fun zzh(): Barcode.Email? = null
            override fun zzi(): Barcode.Phone? = null
            override fun zzj(): Barcode.Sms? = null
            override fun zzk(): Barcode.WiFi? = null
            override fun zzl(): Barcode.UrlBookmark? = null
            override fun zzm(): Barcode.GeoPoint? = null
            override fun zzn(): Barcode.CalendarEvent? = null
            override fun zzo(): Barcode.ContactInfo? = null
            override fun zzp(): Barcode.DriverLicense? = null
        })
    }
}
