package O;

/** An unidentified state type: app.face.ui.ScanSource gives one, a context menu reads one as its data. */
public class c_2 {
}
