package colorpicker

import androidx.compose.runtime.MutableState

class ColorStateSetter(val state: MutableState<FloatHSV>) : (FloatHSV) -> Unit {
    /**
     * Writes each FloatHSV it receives into the shared MutableState.
     */
    override fun invoke(hsv: FloatHSV) {
        state.value = hsv
    }
}
