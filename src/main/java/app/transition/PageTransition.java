/*
 * Lists the page transition styles by name; any stored ordinal() values depend on the order of
 * these constants.
 */
package app.transition;

public enum PageTransition {
    Default,
    Alpha,
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    Fade,
    ZoomCenter,
    ZoomStack,
    Stack,
    Depth,
    Zoom
}
