package he.chu.yang.ad;

/** Posted on EventBus when a video ad closes or can't be had; AdActivity.curVideoClass names the page. */
public class ADCloseEvent {
}
