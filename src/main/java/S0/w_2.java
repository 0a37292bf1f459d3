package S0;

/** The unidentified argument app.face.ui.ScanSource is asked about; the tree calls nothing on it. */
public class w_2 {
}
