package com.tallania.jht.modules.course;

import com.tallania.jht.modules.sys.fragment.selcourse.SelCourseFragment;

/**
 * MainActivity's course tab (选课): the course catalogue of SelCourseFragment under the tab's name.
 */
public class CourseFragment extends SelCourseFragment {
}
