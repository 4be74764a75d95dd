package live.feiyu.app.view.GuideView;

/**
 * One element laid over a guide page. SinglePage keeps a list of them; no page adds any yet, so
 * the element carries nothing.
 */
public class SingleElement {
}
