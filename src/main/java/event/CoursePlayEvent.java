package event;

import com.miterix.PhoenixHealth.bean.CourseFileObject;

/**
 * Posted on the EventBus when a course file starts playing, so the screens that show the mini
 * player know which file is current.
 */
public class CoursePlayEvent {
    public final CourseFileObject courseFileObject;

    public CoursePlayEvent(CourseFileObject courseFileObject) {
        this.courseFileObject = courseFileObject;
    }
}
