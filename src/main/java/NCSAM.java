/*
 * Turns geometry stored in three parallel list models into NC motion text, which it appends to an
 * editing area and consumes row by row as it goes. The lists hold a type tag per row plus an X and
 * a Y value. searchXY scans from a start row for a block whose own row sits at (x1, y1) and whose
 * partner point is (x2, y2). Depending on the mode code and on earlier matches, it either hands
 * that block to ncproappend or deletes its rows outright, then rescans from row 1 until it meets
 * the END row. ncproappend writes G01, G02 or G03 words for one block, adding the G word only when
 * the motion code changes, and removes that block's rows at the same positions in all three lists,
 * so the lists stay equal in length. The modal state (motion, current X and Y, radius) goes in as
 * arguments and comes back in a double array that the caller must feed into the next call.
 */
import javax.swing.DefaultListModel;

/**
  *根据模型数据查找走刀路径，并向编辑区域添加NC加工指令。
*/
final class NCSAM
{
    /**
      *公有构造函数。
    */
    public NCSAM()
    {}

    /**
      *方法名：searchXY <p>
      *方法说明：<p>
      *从index开始查找首点为(x1, y1)、另一点为(x2, y2)的模型。<p>
      *找到后，COD为1或2时调用ncproappend向编辑区添加NC加工指令，否则从模型表中移除该模型的数据。<p>
      *@param COD 铣削模式<p>
      *@param modelnumber 提供modelNCC的对话框<p>
      *@param defaultModelTable 模型类型表<p>
      *@param modeNCX1 模型X坐标表<p>
      *@param modeNCY1 模型Y坐标表<p>
      *@param index 开始搜索的行<p>
      *@param x1 第一点的X值<p>
      *@param y1 第一点的Y值<p>
      *@param x2 第二点的X值<p>
      *@param y2 第二点的Y值<p>
      *@param motion 当前运动方式<p>
      *@param curX 当前X位置<p>
      *@param curY 当前Y位置<p>
      *@param radius 当前圆弧半径<p>
      *@param area 添加铣削数据的文本域<p>
      *@return motion,curX,curY,radius,mode  返回运动方式，X，Y，半径，搜索结果<p>
    */
    public static double[] searchXY(int COD, NCoutdialog modelnumber, DefaultListModel<String> defaultModelTable, DefaultListModel<Double> modeNCX1, DefaultListModel<Double> modeNCY1, int index, double x1, double y1, double x2, double y2, double motion, double curX, double curY, double radius, HighlightCursorTextArea area)
    {
        // Records the outcome of the last matched block: 0 while nothing has matched, 1 after any
        // line match and after an emitted arc, circle, ellipse or spline, and 2 after one of those
        // was deleted. It also gates later matches: lines are emitted only while it is 0 or 2, and
        // other blocks only while it is 0.
        int mode = 0;//未发现模型
        // When both points coincide, nothing is searched and the caller gets its own motion,
        // position and radius back with mode 0.
        if (x1 != x2 || y1 != y2)
        {
            // The scan relies on an END row after the start index. DefaultListModel.get throws
            // ArrayIndexOutOfBoundsException for a row past the end of the list, so a table
            // without END fails here instead of stopping.
            while (!defaultModelTable.get(index).equals("END"))//遍历所选中的模型数据
            {
                // Each Double is unboxed and compared exactly, so the start point must match to
                // the last bit: a stored 0.1 + 0.2 would not match an x1 of 0.3.
                if (modeNCX1.get(index) == x1 && modeNCY1.get(index) == y1)//满足第一个点的寻找要求，下面还要寻找第二个点
                {
                    // Only this first type test reads modelNCC from the dialog; every other branch
                    // reads defaultModelTable. The two lists must agree row for row, or the
                    // partner offsets used below point at the wrong rows.
                    if (modelnumber.modelNCC.get(index).equals("LINEX1Y1"))
                    {
                        // A LINEX1Y1 row is directly followed by its partner row, so the other end
                        // of the line is checked at index + 1.
                        if (modeNCX1.get(index + 1) == x2 && modeNCY1.get(index + 1) == y2)
                        {
                            // COD 1 and COD 2 both emit lines, but only for the first match or
                            // after a deleted arc-like block (mode 2). Once mode is 1, a later
                            // line with the same two points counts as a duplicate and is deleted
                            // in the else branch.
                            if ((COD == 1 || COD == 2) && (mode == 0 || mode == 2))
                            {
                                // Code 0 makes ncproappend use its plain offsets, with the end
                                // point at index + 1. The position passed in is this row's own
                                // point rather than curX and curY, so the move is measured from
                                // (x1, y1). For example, a start of (0, 0), an end of (0, 5) and
                                // motion 0 produce "G01Y5.0".
                                double utilizationLine[] = ncproappend(0, defaultModelTable, modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                // ncproappend has already removed both rows of the line; only the
                                // modal state it returns is copied back here.
                                motion = utilizationLine[0];
                                curX = utilizationLine[1];
                                curY = utilizationLine[2];
                                radius = utilizationLine[3];
                            }
                            else
                            {
                                // The partner row at index + 1 goes first, so removing it leaves
                                // the row at index in place. Removing index first would slide the
                                // partner down to index, and the second removal would then delete
                                // an unrelated following row.
                                defaultModelTable.remove(index + 1);
                                modeNCX1.remove(index + 1);
                                modeNCY1.remove(index + 1);
                                defaultModelTable.remove(index);
                                modeNCX1.remove(index);
                                modeNCY1.remove(index);
                            }
                            // Any line match, whether emitted or deleted, sets mode to 1, so a
                            // line after an emitted arc is deleted unless an arc was deleted in
                            // between.
                            mode = 1;
                            // Removals shift every later row down, so the scan starts over at row
                            // 1 instead of continuing. Row 0 is never tested.
                            index = 1;
                        }
                        else
                        index += 2;
                    }
                    else if (defaultModelTable.get(index).equals("LINEX2Y2"))
                    {
                        // A LINEX2Y2 row comes after its partner, so the other end of the line is
                        // the row before it.
                        if (modeNCX1.get(index - 1) == x2 && modeNCY1.get(index - 1) == y2)
                        {
                            if ((COD == 1 || COD == 2) && (mode == 0 || mode == 2))
                            {
                                // For a LINEX2Y2 row, code 0 makes ncproappend read the end point
                                // at index - 1, so the move runs from this row back to its partner
                                // row.
                                double utilizationLine[] = ncproappend(0, defaultModelTable, modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                motion = utilizationLine[0];
                                curX = utilizationLine[1];
                                curY = utilizationLine[2];
                                radius = utilizationLine[3];
                            }
                            else                                      //直接删除模型数据
                            {
                                // Here the row at index goes before the one at index - 1, which is
                                // still the higher position first, so the partner row is not
                                // shifted by the first removal.
                                modeNCX1.remove(index);
                                modeNCY1.remove(index);
                                defaultModelTable.remove(index);
                                modeNCX1.remove(index - 1);
                                modeNCY1.remove(index - 1);
                                defaultModelTable.remove(index - 1);
                            }
                            mode = 1;
                            index = 1;
                        }
                        else
                        index += 1;
                    }
                    else if (defaultModelTable.get(index).equals("G02ARCX1Y1") || defaultModelTable.get(index).equals("G03ARCX1Y1"))
                    {
                        // An arc block spans four rows beginning at the X1Y1 row. The row at index
                        // + 1 holds the radius in its X value, and the partner end point sits at
                        // index + 2.
                        if (modeNCX1.get(index + 2) == x2 && modeNCY1.get(index + 2) == y2)
                        {
                            // Arcs are emitted only in COD 2 and only while nothing has matched
                            // yet. In COD 1, and after any earlier match, a matching arc is
                            // deleted instead.
                            if (COD == 2 && mode == 0)
                            {
                                // With code 0, ncproappend reads the radius from index + 1 and the
                                // end point from index + 2, then removes rows index through index
                                // + 3.
                                double utilizationLine[] = ncproappend(0, defaultModelTable,
                                modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                motion = utilizationLine[0];
                                curX = utilizationLine[1];
                                curY = utilizationLine[2];
                                radius = utilizationLine[3];
                                mode = 1;
                            }
                            else
                            {
                                // The four rows are removed from index + 3 down to index, highest
                                // first, so each position is still correct when it is reached.
                                defaultModelTable.remove(index + 3);
                                modeNCX1.remove(index + 3);
                                modeNCY1.remove(index + 3);
                                defaultModelTable.remove(index + 2);
                                modeNCX1.remove(index + 2);
                                modeNCY1.remove(index + 2);
                                defaultModelTable.remove(index + 1);
                                modeNCX1.remove(index + 1);
                                modeNCY1.remove(index + 1);
                                defaultModelTable.remove(index);
                                modeNCX1.remove(index);
                                modeNCY1.remove(index);
                                // Mode 2 after a deleted arc still lets a later matching line be
                                // emitted, but any other block is then deleted.
                                mode = 2;
                            }
                            // The rows have shifted, so the scan restarts at row 1. If the arc was
                            // emitted, mode is now 1 and later duplicates are deleted.
                            index = 1;
                        }
                        else
                        index += 4;
                    }
                    else if (defaultModelTable.get(index).equals("G02ARCX2Y2") || defaultModelTable.get(index).equals("G03ARCX2Y2"))
                    {
                        // An X2Y2 arc row is the third row of its block, so its partner start
                        // point lies two rows back. The block covers rows index - 2 through index
                        // + 1.
                        if (modeNCX1.get(index - 2) == x2 && modeNCY1.get(index - 2) == y2)
                        {
                            if (COD == 2 && mode == 0)
                            {
                                // With code 0, ncproappend takes the radius from index + 1 and the
                                // end point from index - 2 for this row type.
                                double utilizationLine[] = ncproappend(0, defaultModelTable,
                                modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                motion = utilizationLine[0];
                                curX = utilizationLine[1];
                                curY = utilizationLine[2];
                                radius = utilizationLine[3];
                                mode = 1;
                            }
                            else
                            {
                                // The four block rows are removed from index + 1 down to index -
                                // 2, highest position first.
                                defaultModelTable.remove(index + 1);
                                modeNCX1.remove(index + 1);
                                modeNCY1.remove(index + 1);
                                defaultModelTable.remove(index);
                                modeNCX1.remove(index);
                                modeNCY1.remove(index);
                                defaultModelTable.remove(index - 1);
                                modeNCX1.remove(index - 1);
                                modeNCY1.remove(index - 1);
                                defaultModelTable.remove(index - 2);
                                modeNCX1.remove(index - 2);
                                modeNCY1.remove(index - 2);
                                mode = 2;
                            }
                            index = 1;
                        }
                        else
                        index += 1;
                    }
                    else if (defaultModelTable.get(index).equals("CIRCLEXY"))
                    {
                        // A circle block is two rows; its only end point is its own first row.
                        if (modeNCX1.get(index) == x2 && modeNCY1.get(index) == y2)
                        {
                            // A circle follows the arc rule: it is emitted only in COD 2 with no
                            // earlier match.
                            if (COD == 2 && mode == 0)
                            {
                                // ncproappend writes the full circle from the radius in the X
                                // value of row index + 1 and removes both rows.
                                double utilizationLine[] = ncproappend(0, defaultModelTable, modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                motion = utilizationLine[0];
                                curX = utilizationLine[1];
                                curY = utilizationLine[2];
                                radius = utilizationLine[3];
                                mode = 1;
                            }
                            else
                            {
                                // Both circle rows are removed, the radius row first so that index
                                // stays valid.
                                defaultModelTable.remove(index + 1);
                                modeNCX1.remove(index + 1);
                                modeNCY1.remove(index + 1);
                                defaultModelTable.remove(index);
                                modeNCX1.remove(index);
                                modeNCY1.remove(index);
                                mode = 2;
                            }
                            index = 1;
                        }
                        else
                        index += 2;
                    }
                    else if (defaultModelTable.get(index).equals("ELLIPSEX1Y1"))
                    {
                        // Searches forward for the first ELLIPSEX2Y2 row before END and skips the
                        // intermediate point rows. Only that first end row is tested against (x2,
                        // y2).
                        for (int j = index + 1; !defaultModelTable.get(j).equals("END"); j += 1)
                        {
                            if (defaultModelTable.get(j).equals("ELLIPSEX2Y2"))
                            {
                                // The ellipse is matched by its end row: the start row fixes (x1,
                                // y1) and the end row must equal (x2, y2).
                                if (modeNCX1.get(j) == x2 && modeNCY1.get(j) == y2)
                                {
                                    if (COD == 2 && mode == 0)
                                    {
                                        // ncproappend receives the start row and walks through the
                                        // ELLIPSE point rows from there, writing each one as a G01
                                        // move.
                                        double utilizationLine[] = ncproappend(0, defaultModelTable,
                                        modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                        motion = utilizationLine[0];
                                        curX = utilizationLine[1];
                                        curY = utilizationLine[2];
                                        radius = utilizationLine[3];
                                        mode = 1;
                                    }
                                    else
                                    {
                                        // Removal runs from the end row down to the start row, so
                                        // each removal leaves the lower rows still to be removed
                                        // where they are. On exit, j is index - 1.
                                        for (; j >= index; j -= 1)
                                        {
                                            defaultModelTable.remove(j);
                                            modeNCX1.remove(j);
                                            modeNCY1.remove(j);
                                        }

                                        mode = 2;
                                    }
                                    // The break below leaves only the inner search; the outer
                                    // while then starts again from row 1.
                                    index = 1;
                                    break;
                                }
                                // Its own end row does not match: the scan goes on after it.
                                index = j + 1;
                                break;
                            }
                        }
                    }
                    else if (defaultModelTable.get(index).equals("ELLIPSEX2Y2"))
                    {
                        // Searches backward for the matching ELLIPSEX1Y1 row. The walk is bounded
                        // by the first row tagged "Mode" below it, which must exist or get fails
                        // below row 0.
                        for (int j = index - 1; !defaultModelTable.get(j).equals("Mode"); j -= 1)
                        {
                            if (defaultModelTable.get(j).equals("ELLIPSEX1Y1"))
                            {
                                if (modeNCX1.get(j) == x2 && modeNCY1.get(j) == y2)
                                {
                                    if (COD == 2 && mode == 0)
                                    {
                                        // The call is made with the end row's index, so with code
                                        // 0 ncproappend walks the point rows backward from index -
                                        // 1 toward the start row.
                                        double utilizationLine[] = ncproappend(0, defaultModelTable,
                                        modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                        motion = utilizationLine[0];
                                        curX = utilizationLine[1];
                                        curY = utilizationLine[2];
                                        radius = utilizationLine[3];
                                        mode = 1;
                                    }
                                    else
                                    {
                                        // The loop variable here is index rather than j. It
                                        // removes the row at index and steps down while index is
                                        // still at least j, clearing the end row through the start
                                        // row and leaving index at j - 1.
                                        for (; j <= index; index -= 1)
                                        {
                                            defaultModelTable.remove(index);
                                            modeNCX1.remove(index);
                                            modeNCY1.remove(index);
                                        }

                                        mode = 2;
                                    }
                                    index = 1;
                                    break;
                                }
                                // Its own start row does not match: the scan goes on after the end row.
                                index += 1;
                                break;
                            }
                        }
                    }
                    else if (defaultModelTable.get(index).equals("SPLINEX1Y1"))
                    {
                        // Splines use the same layout as ellipses: a start row, SPLINE point rows,
                        // and an end row found by searching forward to END.
                        for (int j = index + 1; !defaultModelTable.get(j).equals("END"); j += 1)
                        {
                            if (defaultModelTable.get(j).equals("SPLINEX2Y2"))
                            {
                                if (modeNCX1.get(j) == x2 && modeNCY1.get(j) == y2)
                                {
                                    // Like ellipses, splines are emitted only in COD 2 before any
                                    // other match.
                                    if (COD == 2 && mode == 0)
                                    {
                                        double utilizationLine[] = ncproappend(0, defaultModelTable,
                                        modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                        motion = utilizationLine[0];
                                        curX = utilizationLine[1];
                                        curY = utilizationLine[2];
                                        radius = utilizationLine[3];
                                        mode = 1;
                                    }
                                    else
                                    {
                                        // Spline rows are removed from the end row down to the
                                        // start row so that lower positions stay valid.
                                        for (; j >= index; j -= 1)
                                        {
                                            defaultModelTable.remove(j);
                                            modeNCX1.remove(j);
                                            modeNCY1.remove(j);
                                        }

                                        mode = 2;
                                    }
                                    index = 1;
                                    break;
                                }
                                // Its own end row does not match: the scan goes on after it.
                                index = j + 1;
                                break;
                            }
                        }
                    }
                    else if (defaultModelTable.get(index).equals("SPLINEX2Y2"))
                    {
                        // Walks back toward the "Mode" row to find the spline's start row and
                        // compares it with (x2, y2).
                        for (int j = index - 1; !defaultModelTable.get(j).equals("Mode"); j -= 1)
                        {
                            if (defaultModelTable.get(j).equals("SPLINEX1Y1"))
                            {
                                if (modeNCX1.get(j) == x2 && modeNCY1.get(j) == y2)
                                {
                                    if (COD == 2 && mode == 0)
                                    {
                                        // With code 0, ncproappend starts from this end row and
                                        // reads the SPLINE rows backward.
                                        double utilizationLine[] = ncproappend(0, defaultModelTable,
                                        modeNCX1, modeNCY1, index, motion, modeNCX1.get(index), modeNCY1.get(index), radius, area);
                                        motion = utilizationLine[0];
                                        curX = utilizationLine[1];
                                        curY = utilizationLine[2];
                                        radius = utilizationLine[3];
                                        mode = 1;
                                    }
                                    else
                                    {
                                        // Removes rows from the end row at index down to the start
                                        // row at j by decrementing index itself.
                                        for (; j <= index; index -= 1)
                                        {
                                            defaultModelTable.remove(index);
                                            modeNCX1.remove(index);
                                            modeNCY1.remove(index);
                                        }

                                        mode = 2;
                                    }
                                    index = 1;
                                    break;
                                }
                                // Its own start row does not match: the scan goes on after the end row.
                                index += 1;
                                break;
                            }
                        }
                    }
                    else
                    index = index + 1;
                }
                else
                index = index + 1;
            }
        }
        // mode is returned as a double in the fifth slot. Callers read 0 as not found, 1 as
        // matched (emitted or a duplicate deleted) and 2 as an arc-like block deleted.
        return new double[]{motion, curX, curY, radius, mode};
    }

    /**
      *方法名：ncproappend <p>
      *方法说明：<p>
      *按index处的模型类型向文本域添加NC加工指令，并从模型表中移除已处理的数据。<p>
      *COD为2时X1Y1类模型取前面的点作为终点，COD为1时X2Y2类模型取后面的点作为终点。<p>
      *@param COD 加工模式<p>
      *@param defaultModelTable 模型类型表<p>
      *@param modeNCX1 模型X坐标表<p>
      *@param modeNCY1 模型Y坐标表<p>
      *@param index 模型所在的行<p>
      *@param motion 当前运动方式<p>
      *@param curX 当前X位置<p>
      *@param curY 当前Y位置<p>
      *@param radius 当前圆弧半径<p>
      *@param area 向用户编辑的文本域<p>
      *@return motion,curX,curY,radius 返回运动方式，X，Y，半径<p>
    */
    public static final double[] ncproappend(int COD, DefaultListModel<String> defaultModelTable, DefaultListModel<Double> modeNCX1, DefaultListModel<Double> modeNCY1, int index, double motion, double curX, double curY, double radius, HighlightCursorTextArea area)
    {
        // i and ii switch the end-point offsets: COD 1 sets ii to 1, COD 2 sets i to 1, and any
        // other code, such as the 0 passed by searchXY or 3, leaves both at 0.
        int i = 0;
        int ii = 0;
        if (COD == 1)
        {
            i = 0;
            ii = 1;
        }
        else if (COD == 2)
        {
            i = 1;
            ii = 0;
        }
        // A point row writes nothing and changes no state; only its own row is removed.
        if (defaultModelTable.get(index).equals("POINTXY"))
        {
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
        }
        else if (defaultModelTable.get(index).equals("LINEX1Y1"))
        {
            // For the contour output (COD 3) with four rows left, "G40" is appended without a
            // newline, so it prefixes the motion words written next on the same line.
            if (COD == 3 && defaultModelTable.getSize() == 4)
            {
                area.append("G40");
            }
            // Motion 1 means G01 is already active, so only the changed coordinates are written,
            // not the G word.
            if (motion == 1)
            {
                // The end point is at index + 1 - 2i: with i = 0 this is index + 1, and in COD 2
                // it is index - 1. Only the axes that differ from the current point are written.
                // If both match, nothing is written, but the rows are still removed.
                if (curX == modeNCX1.get(index + 1 - 2 * i) && curY != modeNCY1.get(index + 1 - 2 * i))
                {
                    curY = modeNCY1.get(index + 1 - 2 * i);
                    area.append("Y" + curY + "\n");
                }
                else if (curX != modeNCX1.get(index + 1 - 2 * i) && curY == modeNCY1.get(index + 1 - 2 * i))
                {
                    curX = modeNCX1.get(index + 1 - 2 * i);
                    area.append("X" + curX + "\n");
                }
                else if (curX != modeNCX1.get(index + 1 - 2 * i) && curY != modeNCY1.get(index + 1 - 2 * i))
                {
                    curX = modeNCX1.get(index + 1 - 2 * i);
                    curY = modeNCY1.get(index + 1 - 2 * i);
                    area.append("X" + curX + "Y" + curY + "\n");
                }
            }
            else
            {
                // The motion switches to 1 even when the end point equals the current point and no
                // move text is written.
                motion = 1;
                if (curX == modeNCX1.get(index + 1 - 2 * i) && curY != modeNCY1.get(index + 1 - 2 * i))
                {
                    curY = modeNCY1.get(index + 1 - 2 * i);
                    area.append("G01Y" + curY + "\n");
                }
                else if (curX != modeNCX1.get(index + 1 - 2 * i) && curY == modeNCY1.get(index + 1 - 2 * i))
                {
                    curX = modeNCX1.get(index + 1 - 2 * i);
                    area.append("G01X" + curX + "\n");
                }
                else if (curX != modeNCX1.get(index + 1 - 2 * i) && curY != modeNCY1.get(index + 1 - 2 * i))
                {
                    curX = modeNCX1.get(index + 1 - 2 * i);
                    curY = modeNCY1.get(index + 1 - 2 * i);
                    area.append("G01X" + curX + "Y" + curY + "\n");
                }
            }
            // Removes index + 1 - i, then index - i: rows index + 1 and index for COD 0 or 1, and
            // rows index and index - 1 for COD 2. The higher position is removed first each time.
            defaultModelTable.remove(index + 1 - i);
            modeNCX1.remove(index + 1 - i);
            modeNCY1.remove(index + 1 - i);
            defaultModelTable.remove(index - i);
            modeNCX1.remove(index - i);
            modeNCY1.remove(index - i);
        }
        else if (defaultModelTable.get(index).equals("LINEX2Y2"))
        {
            // The same G40 prefix rule as for LINEX1Y1 applies when the contour output has four
            // rows left.
            if (COD == 3 && defaultModelTable.getSize() == 4)
            {
                area.append("G40");
            }
            if (motion == 1)
            {
                // The end point is at index - 1 + 2ii: the row before for COD 0, 2 or 3, and the
                // row after for COD 1, where ii is 1.
                if (curX == modeNCX1.get(index - 1 + ii * 2) && curY != modeNCY1.get(index - 1 + ii * 2))
                {
                    curY = modeNCY1.get(index - 1 + ii * 2);
                    area.append("Y" + curY + "\n");
                }
                else if (curX != modeNCX1.get(index - 1 + ii * 2) && curY == modeNCY1.get(index - 1 + ii * 2))
                {
                    curX = modeNCX1.get(index - 1 + ii * 2);
                    area.append("X" + curX + "\n");
                }
                else if (curX != modeNCX1.get(index - 1 + ii * 2) && curY != modeNCY1.get(index - 1 + ii * 2))
                {
                    curX = modeNCX1.get(index - 1 + ii * 2);
                    curY = modeNCY1.get(index - 1 + ii * 2);
                    area.append("X" + curX + "Y" + curY + "\n");
                }
            }
            else
            {
                // This enters G01 mode and writes the G word once, before the changed axes.
                motion = 1;
                if (curX == modeNCX1.get(index - 1 + ii * 2) && curY != modeNCY1.get(index - 1 + ii * 2))
                {
                    curY = modeNCY1.get(index - 1 + ii * 2);
                    area.append("G01Y" + curY + "\n");
                }
                else if (curX != modeNCX1.get(index - 1 + ii * 2) && curY == modeNCY1.get(index - 1 + ii * 2))
                {
                    curX = modeNCX1.get(index - 1 + ii * 2);
                    area.append("G01X" + curX + "\n");
                }
                else if (curX != modeNCX1.get(index - 1 + ii * 2) && curY != modeNCY1.get(index - 1 + ii * 2))
                {
                    curX = modeNCX1.get(index - 1 + ii * 2);
                    curY = modeNCY1.get(index - 1 + ii * 2);
                    area.append("G01X" + curX + "Y" + curY + "\n");
                }
            }
            // Removes index + ii, then index - 1 + ii, the higher position first: rows index and
            // index - 1 normally, or index + 1 and index in COD 1.
            defaultModelTable.remove(index + ii);
            modeNCX1.remove(index + ii);
            modeNCY1.remove(index + ii);
            defaultModelTable.remove(index - 1 + ii);
            modeNCX1.remove(index - 1 + ii);
            modeNCY1.remove(index - 1 + ii);
        }
        else if (defaultModelTable.get(index).equals("CIRCLEXY"))
        {
            // A reversed path (COD 2) runs the circle clockwise, G02.
            if (motion == 3 - i)
            area.append("I-" + modeNCX1.get(index + 1) + "\n");
            else
            {
                // The circle's G word is 3 - i, so 3 unless COD 2. For example, an X of 10.0 in
                // the radius row with motion 1 gives "G03I-10.0".
                motion = 3 - i;
                area.append("G0" + (3 - i) + "I-" + modeNCX1.get(index + 1) + "\n");
            }

            // G40 ends the contour output (COD 3) when this circle's two rows are the last four in
            // the table.
            if (COD == 3 && defaultModelTable.getSize() == 4)
            area.append("G40\n");
            // The radius is read before the removals below, which would otherwise shift another
            // row into index + 1.
            radius = modeNCX1.get(index + 1);
            defaultModelTable.remove(index + 1);
            modeNCX1.remove(index + 1);
            modeNCY1.remove(index + 1);
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
        }
        else if (defaultModelTable.get(index).equals("G03ARCX1Y1"))
        {
            // The radius sits in the X value of the row after the arc's X1Y1 row and is written
            // after R on every arc move.
            radius = modeNCX1.get(index + 1);
            // Motion 3 means G03 is already active, so the G word is omitted and only the
            // coordinates and R are written.
            if (motion == 3)
            {
                // The end point is at index + 2 - 4i: two rows on for COD 0, 1 or 3, and two rows
                // back (index - 2) for COD 2.
                if (curX == modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY == modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    area.append("X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }
            else
            {
                // This switches the modal state to G03 and prefixes the first arc move with the G
                // word.
                motion = 3;
                if (curX == modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("G03Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY == modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    area.append("G03X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("G03X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }
            // G40 is written for the contour output (COD 3) when six rows remain before this arc's
            // four rows are removed.
            if (COD == 3 && defaultModelTable.getSize() == 6)
            area.append("G40\n");
            // Removes index + 3 - 2i down to index - 2i, which is rows index + 3 to index normally
            // and index + 1 to index - 2 in COD 2, the highest first.
            defaultModelTable.remove(index + 3 - 2 * i);
            modeNCX1.remove(index + 3 - 2 * i);
            modeNCY1.remove(index + 3 - 2 * i);
            defaultModelTable.remove(index + 2 - 2 * i);
            modeNCX1.remove(index + 2 - 2 * i);
            modeNCY1.remove(index + 2 - 2 * i);
            defaultModelTable.remove(index + 1 - 2 * i);
            modeNCX1.remove(index + 1 - 2 * i);
            modeNCY1.remove(index + 1 - 2 * i);
            defaultModelTable.remove(index - 2 * i);
            modeNCX1.remove(index - 2 * i);
            modeNCY1.remove(index - 2 * i);
        }
        else if (defaultModelTable.get(index).equals("G02ARCX1Y1"))
        {
            // G02 arcs take their radius from the same position as G03 arcs; only the motion code
            // 2 and the G word differ.
            radius = modeNCX1.get(index + 1);
            // Motion 2 means G02 is already active, so only the coordinates and R are written.
            if (motion == 2)
            {
                if (curX == modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY == modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    area.append("X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }
            else
            {
                // This enters G02 mode so that following G02 arcs omit the G word.
                motion = 2;
                if (curX == modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("G02Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY == modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    area.append("G02X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index + 2 - 4 * i) && curY != modeNCY1.get(index + 2 - 4 * i))
                {
                    curX = modeNCX1.get(index + 2 - 4 * i);
                    curY = modeNCY1.get(index + 2 - 4 * i);
                    area.append("G02X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }

            // In the contour output (COD 3), G40 follows the arc on its own line when six rows
            // remain before this block is removed.
            if (COD == 3 && defaultModelTable.getSize() == 6)
            area.append("G40\n");
            // The arc's four rows are removed from the highest position down, using the same
            // i-shifted offsets as for G03ARCX1Y1.
            defaultModelTable.remove(index + 3 - 2 * i);
            modeNCX1.remove(index + 3 - 2 * i);
            modeNCY1.remove(index + 3 - 2 * i);
            defaultModelTable.remove(index + 2 - 2 * i);
            modeNCX1.remove(index + 2 - 2 * i);
            modeNCY1.remove(index + 2 - 2 * i);
            defaultModelTable.remove(index + 1 - 2 * i);
            modeNCX1.remove(index + 1 - 2 * i);
            modeNCY1.remove(index + 1 - 2 * i);
            defaultModelTable.remove(index - 2 * i);
            modeNCX1.remove(index - 2 * i);
            modeNCY1.remove(index - 2 * i);
        }
        else if (defaultModelTable.get(index).equals("G03ARCX2Y2"))
        {
            // For an X2Y2 arc row the radius is still read from index + 1, the last row of the
            // block in its normal layout.
            radius = modeNCX1.get(index + 1);
            if (motion == 3)
            {
                // The end point is at index - 2 + 4ii: two rows back normally, and two rows on
                // (index + 2) in COD 1.
                if (curX == modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY == modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    area.append("X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }
            else
            {
                // This enters G03 mode for the backward-read arc and writes the G word before the
                // changed coordinates.
                motion = 3;
                if (curX == modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("G03Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY == modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    area.append("G03X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("G03X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }

            if (COD == 3 && defaultModelTable.getSize() == 6)
            area.append("G40\n");
            // Removes index + 1 + 2ii down to index - 2 + 2ii, which is rows index + 1 to index -
            // 2 normally and index + 3 to index in COD 1, the highest first.
            defaultModelTable.remove(index + 1 + ii * 2);
            modeNCX1.remove(index + 1 + ii * 2);
            modeNCY1.remove(index + 1 + ii * 2);
            defaultModelTable.remove(index + ii * 2);
            modeNCX1.remove(index + ii * 2);
            modeNCY1.remove(index + ii * 2);
            defaultModelTable.remove(index - 1 + ii * 2);
            modeNCX1.remove(index - 1 + ii * 2);
            modeNCY1.remove(index - 1 + ii * 2);
            defaultModelTable.remove(index - 2 + ii * 2);
            modeNCX1.remove(index - 2 + ii * 2);
            modeNCY1.remove(index - 2 + ii * 2);
        }
        else if (defaultModelTable.get(index).equals("G02ARCX2Y2"))
        {
            // The radius for this G02 end-row block comes from the row after it, as for
            // G03ARCX2Y2.
            radius = modeNCX1.get(index + 1);
            if (motion == 2)
            {
                if (curX == modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY == modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    area.append("X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }
            else
            {
                // This enters G02 mode; the motion stays 2 for the next call, even if no
                // coordinate changed.
                motion = 2;
                if (curX == modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("G02Y" + curY + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY == modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    area.append("G02X" + curX + "R" + radius + "\n");
                }
                else if (curX != modeNCX1.get(index - 2 + ii * 4) && curY != modeNCY1.get(index - 2 + ii * 4))
                {
                    curX = modeNCX1.get(index - 2 + ii * 4);
                    curY = modeNCY1.get(index - 2 + ii * 4);
                    area.append("G02X" + curX + "Y" + curY + "R" + radius + "\n");
                }
            }

            if (COD == 3 && defaultModelTable.getSize() == 6)
            area.append("G40\n");
            // The four rows are removed top down with the same ii-shifted offsets as for
            // G03ARCX2Y2.
            defaultModelTable.remove(index + 1 + ii * 2);
            modeNCX1.remove(index + 1 + ii * 2);
            modeNCY1.remove(index + 1 + ii * 2);
            defaultModelTable.remove(index + ii * 2);
            modeNCX1.remove(index + ii * 2);
            modeNCY1.remove(index + ii * 2);
            defaultModelTable.remove(index - 1 + ii * 2);
            modeNCX1.remove(index - 1 + ii * 2);
            modeNCY1.remove(index - 1 + ii * 2);
            defaultModelTable.remove(index - 2 + ii * 2);
            modeNCX1.remove(index - 2 + ii * 2);
            modeNCY1.remove(index - 2 + ii * 2);
        }
        else if (defaultModelTable.get(index).equals("ELLIPSEX1Y1"))
        {
            // The start row is removed first, so for COD 0 or 1 the first point row slides into
            // index.
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
            // With COD 0 or 1, value is the old index + 1 and the step is 0. Each removal slides
            // the next row into value. With COD 2 the scan walks back one row at a time.
            int value = index - i;
            // "G01" is appended without a newline, so the first point's coordinates follow it on
            // the same line.
            if (motion != 1)
            {
                motion = 1;
                area.append("G01");
            }
            // Every consecutive ELLIPSE row is written as an X Y move and removed. The first row
            // with another tag ends the loop and is treated as the end point.
            for (; defaultModelTable.get(value).equals("ELLIPSE"); value -= i)//逐点输出椭圆的中间点
            {
                double valX = modeNCX1.get(value);
                double valY = modeNCY1.get(value);
                area.append("X" + valX + "Y" + valY + "\n");
                modeNCX1.remove(value);
                modeNCY1.remove(value);
                defaultModelTable.remove(value);
            }
            // The end row is read after the loop, so curX and curY end on the last point of the
            // curve.
            curX = modeNCX1.get(value);
            curY = modeNCY1.get(value);
            // G40 is prefixed for the contour output (COD 3) when three rows remain, the end row
            // included.
            if (COD == 3 && defaultModelTable.getSize() == 3)
            area.append("G40");
            // The end point is always written, even when it equals the last intermediate point,
            // and then its row is removed.
            area.append("X" + curX + "Y" + curY + "\n");
            modeNCX1.remove(value);
            modeNCY1.remove(value);
            defaultModelTable.remove(value);
        }
        else if (defaultModelTable.get(index).equals("ELLIPSEX2Y2"))
        {
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
            // For COD 1, value starts at the old index + 1 with a step of 0, and each removal
            // slides the next row in. For any other code, it starts at index - 1 and walks back
            // one row per point.
            int value = index - 1 + ii;
            if (motion != 1)
            {
                motion = 1;
                area.append("G01");
            }
            // The step value - 1 + ii is 0 for COD 1 and -1 otherwise. Removing a row never shifts
            // the rows below it, so the backward walk stays aligned.
            for (; defaultModelTable.get(value).equals("ELLIPSE"); value = value - 1 + ii)
            {
                double valX = modeNCX1.get(value);
                double valY = modeNCY1.get(value);
                area.append("X" + valX + "Y" + valY + "\n");
                modeNCX1.remove(value);
                modeNCY1.remove(value);
                defaultModelTable.remove(value);
            }
            // The first non-ELLIPSE row reached in either direction becomes the end point and the
            // new current position.
            curX = modeNCX1.get(value);
            curY = modeNCY1.get(value);
            // In COD 3, with three rows left, "G40" prefixes the end point's move on the same
            // line.
            if (COD == 3 && defaultModelTable.getSize() == 3)
            area.append("G40");
            area.append("X" + curX + "Y" + curY + "\n");
            modeNCX1.remove(value);
            modeNCY1.remove(value);
            defaultModelTable.remove(value);
        }
        else if (defaultModelTable.get(index).equals("SPLINEX1Y1"))
        {
            // The spline path mirrors the ellipse path: the start row goes first, then the SPLINE
            // rows are written and removed as G01 moves.
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
            // For COD 0 or 1, value stays at index with a step of 0. For COD 2, it starts at index
            // - 1 and steps back one row per point.
            int value = index - i;
            if (motion != 1)
            {
                motion = 1;
                area.append("G01");
            }
            // This stops at the first row not tagged SPLINE and takes that row as the spline's end
            // point.
            for (; defaultModelTable.get(value).equals("SPLINE"); value -= i)//逐点输出样条的中间点
            {
                double valX = modeNCX1.get(value);
                double valY = modeNCY1.get(value);
                area.append("X" + valX + "Y" + valY + "\n");
                modeNCX1.remove(value);
                modeNCY1.remove(value);
                defaultModelTable.remove(value);
            }
            // The end row becomes the current position returned to the caller.
            curX = modeNCX1.get(value);
            curY = modeNCY1.get(value);
            // The contour output's "G40" goes without a newline just before the last move when
            // three rows remain.
            if (COD == 3 && defaultModelTable.getSize() == 3)
            area.append("G40");
            area.append("X" + curX + "Y" + curY + "\n");
            modeNCX1.remove(value);
            modeNCY1.remove(value);
            defaultModelTable.remove(value);
        }
        else if (defaultModelTable.get(index).equals("SPLINEX2Y2"))
        {
            defaultModelTable.remove(index);
            modeNCX1.remove(index);
            modeNCY1.remove(index);
            // For COD 1, value is the old index + 1 with a step of 0; otherwise it starts at index
            // - 1 and walks backward.
            int value = index - 1 + ii;
            if (motion != 1)
            {
                motion = 1;
                area.append("G01");
            }
            // The loop writes and removes each SPLINE row, moving by value - 1 + ii between rows.
            for (; defaultModelTable.get(value).equals("SPLINE"); value = value - 1 + ii)
            {
                double valX = modeNCX1.get(value);
                double valY = modeNCY1.get(value);
                area.append("X" + valX + "Y" + valY + "\n");
                modeNCX1.remove(value);
                modeNCY1.remove(value);
                defaultModelTable.remove(value);
            }
            // The last row reached, which is not a SPLINE row, becomes the current X and Y.
            curX = modeNCX1.get(value);
            curY = modeNCY1.get(value);
            if (COD == 3 && defaultModelTable.getSize() == 3)
            area.append("G40");
            // The end point is written and its row removed, which completes the curve block.
            area.append("X" + curX + "Y" + curY + "\n");
            modeNCX1.remove(value);
            modeNCY1.remove(value);
            defaultModelTable.remove(value);
        }
        // Unlike searchXY, this returns four values with no outcome flag. The radius changes only
        // for circles and arcs, and the motion may have changed even when no text was written.
        return new double[]{motion, curX, curY, radius};
    }
}
