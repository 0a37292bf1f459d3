package app.vault2;

import app.assistant.DownloadModelsCoroutine;
import app.assistant.LabViewModel;
import app.assistant.ScanCoroutine;

/**
 * Id 0 starts ScanCoroutine in the scope from androidx.lifecycle.U_2.g, with i4.d_2.f as the
 * context. Any other id starts DownloadModelsCoroutine with no context argument.
 */
public final class ViewModelLaunchAction implements R3.a_2 {
    public final int $r8$classId;
    public final LabViewModel f$0;

    public ViewModelLaunchAction(LabViewModel labViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = labViewModel;
    }

    @Override
    public final Object invoke() {
        int $r8$classId = this.$r8$classId;
        C3.x_2 unit = C3.x_2.a;
        LabViewModel labViewModel = this.f$0;
        switch ($r8$classId) {
            case 0: {
                Z1.a_2 viewModelScope = androidx.lifecycle.U_2.g(labViewModel);
                i4.e_2 dispatchers = b4.H_2.a;
                b4.x_2.v(viewModelScope, i4.d_2.f, null, new ScanCoroutine(labViewModel, null), 2);
                return unit;
            }
            default: {
                b4.x_2.v(androidx.lifecycle.U_2.g(labViewModel), null, null, new DownloadModelsCoroutine(labViewModel, null), 3);
                return unit;
            }
        }
    }
}
