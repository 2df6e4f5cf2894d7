package he.chu.yang.ad;

/** Posted on EventBus when a dialog ad closes or can't be had. */
public class ADDialogCloseEvent {
}
