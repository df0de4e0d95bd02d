package app.misc

import com.gold.manage.jpgjth.R

/** The scan types, in the order the scan screen lists them. */
object ScanTypeRepository {
    @JvmStatic
    fun getScanTypes(): List<ScanType> = listOf(
        ScanType(0, StringUtils.getString(R.string.txt_animal)),
        ScanType(1, StringUtils.getString(R.string.txt_plant)),
        ScanType(2, StringUtils.getString(R.string.txt_body_num)),
        ScanType(3, StringUtils.getString(R.string.txt_text)),
        ScanType(4, StringUtils.getString(R.string.txt_fruits)),
        ScanType(5, StringUtils.getString(R.string.txt_car)),
    )
}
