package org.petero.droidfish.b;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chess library's game tree: the header tags, the nodes from the start position
 * with their variations, comments and NAGs, the current node, PGN read and write, and the PGN
 * tokens that a move list is built from.
 */
public final class t {
    final LinkedHashMap<String, String> tags = new LinkedHashMap<>();
    final o root;
    o current;

    t(n start) {
        for (String tag : new String[] {"Event", "Site", "Date", "Round", "White", "Black", "Result"})
            tags.put(tag, tag.equals("Date") ? "????.??.??" : tag.equals("Result") ? "*" : "?");
        root = current = new o(null, null, start);
    }

    /** Makes node current and the default line lead to it. */
    void go(o node) {
        for (o x = node; x.parent != null; x = x.parent)
            x.parent.defaultChild = x.parent.children.indexOf(x);
        current = node;
    }

    /** The last node of the default line from node. */
    static o end(o node) {
        while (!node.children.isEmpty())
            node = node.children.get(node.defaultChild);
        return node;
    }

    /** Sends the PGN tokens of the whole game to r, then marks the current node. */
    void tokens(w r) {
        r.b();
        int state = end(root).pos.state();
        if (state != 0)
            tags.put("Result", state == 1 ? "1-0" : state == 2 ? "0-1" : "1/2-1/2");
        if (root.pos.fen().equals(n.START)) {
            tags.remove("SetUp");
            tags.remove("FEN");
        } else {
            tags.put("SetUp", "1");
            tags.put("FEN", root.pos.fen());
        }
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            r.a(null, 4, "[");
            r.a(null, 9, tag.getKey());
            r.a(null, 0, tag.getValue());
            r.a(null, 5, "]");
        }
        line(root, r, true);
        String result = tags.get("Result");
        r.a(null, result.equals("*") ? 3 : 9, result);
        r.a(null, 11, "");
        r.a(current);
    }

    private void line(o node, w r, boolean number) {
        while (!node.children.isEmpty()) {
            o main = node.children.get(0);
            number = move(main, r, number);
            for (int i = 1; i < node.children.size(); i++) {
                o variation = node.children.get(i);
                r.a(null, 6, "(");
                line(variation, r, move(variation, r, true));
                r.a(null, 7, ")");
                number = true;
            }
            node = main;
        }
    }

    /** Sends one move's tokens and returns whether the next move needs its number. */
    private static boolean move(o c, w r, boolean number) {
        if (!c.preComment.isEmpty()) {
            r.a(c, 10, c.preComment);
            number = true;
        }
        n p = c.parent.pos;
        if (p.w || number) {
            r.a(c, 1, String.valueOf(p.full));
            for (int i = p.w ? 2 : 0; i < 3; i++)
                r.a(c, 2, ".");
        }
        r.a(c, 9, c.san);
        if (c.nag != 0)
            r.a(c, 8, String.valueOf(c.nag));
        if (c.comment.isEmpty())
            return false;
        r.a(c, 10, c.comment);
        return true;
    }

    /** The game as PGN text. */
    String pgn() {
        final StringBuilder b = new StringBuilder();
        tokens(new w() {
            int last = 11;

            @Override
            public void a(o node, int type, String token) {
                if (type != 2 && type != 5 && type != 11 && type != 7)
                    b.append(last == 4 || last == 6 || last == 11 || (last == 5 && type == 4) ? ""
                            : last == 5 ? "\n" : " ");
                b.append(type == 0 ? '"' + token.replace("\\", "\\\\").replace("\"", "\\\"") + '"'
                        : type == 5 ? "]\n" : type == 8 ? "$" + token
                        : type == 10 ? "{" + token + "}" : type == 11 ? "\n" : token);
                last = type;
            }

            @Override
            public boolean a() {
                return last == 11;
            }

            @Override
            public void b() {
                b.setLength(0);
            }

            @Override
            public void a(o node) {
            }
        });
        return b.toString();
    }

    /** Reads the first game of a PGN text; its current node is the root. */
    static t read(String text) throws a_2 {
        List<Integer> types = new ArrayList<>();
        List<String> tokens = new ArrayList<>();
        tokenize(text, types, tokens);
        int i = 0, count = types.size();
        LinkedHashMap<String, String> tags = new LinkedHashMap<>();
        for (; i < count && types.get(i) == 4; i += 4) {
            if (i + 3 >= count || types.get(i + 1) != 9 || types.get(i + 2) != 0 || types.get(i + 3) != 5)
                throw new a_2("Invalid PGN tag");
            tags.put(tokens.get(i + 1), tokens.get(i + 2));
        }
        t tree = new t(n.a(tags.containsKey("FEN") ? tags.get("FEN") : n.START));
        tree.tags.putAll(tags);
        Deque<o> stack = new ArrayDeque<>();
        o cur = tree.root;
        String preComment = "";
        boolean lineStart = true;
        for (; i < count && types.get(i) != 4 && types.get(i) != 3; i++) {
            String token = tokens.get(i);
            switch (types.get(i)) {
                case 9:
                    if (token.matches("1-0|0-1|1/2-1/2")) {
                        tree.tags.put("Result", token);
                        i = count;
                        break;
                    }
                    String move = token.replaceAll("[!?]+$", "");
                    s m = cur.pos.fromSan(move);
                    if (m == null)
                        throw new a_2("Invalid move: " + token);
                    cur = cur.child(m);
                    cur.preComment = preComment;
                    preComment = "";
                    lineStart = false;
                    cur.nag = Math.max(0, Arrays.asList(o.NAG_TEXT).indexOf(token.substring(move.length())));
                    break;
                case 6:
                    if (cur.parent == null)
                        throw new a_2("Invalid PGN: a variation before any move");
                    stack.push(cur);
                    cur = cur.parent;
                    lineStart = true;
                    break;
                case 7:
                    if (stack.isEmpty())
                        throw new a_2("Invalid PGN: ')' without '('");
                    cur = stack.pop();
                    lineStart = false;
                    break;
                case 8:
                    cur.nag = Integer.parseInt(token);
                    break;
                case 10:
                    if (lineStart)
                        preComment = token;
                    else
                        cur.comment = token;
                    break;
                default:
                    break;
            }
        }
        return tree;
    }

    private static void tokenize(String s, List<Integer> types, List<String> tokens) throws a_2 {
        int i = 0, len = s.length();
        while (i < len) {
            char ch = s.charAt(i);
            int j = i + 1;
            if (Character.isWhitespace(ch)) {
                i = j;
                continue;
            } else if (ch == ';' || (ch == '%' && (i == 0 || s.charAt(i - 1) == '\n'))) {
                j = s.indexOf('\n', i);
                i = j < 0 ? len : j;
                continue;
            } else if (ch == '"') {
                StringBuilder b = new StringBuilder();
                for (; j < len && s.charAt(j) != '"'; j++)
                    b.append(s.charAt(s.charAt(j) == '\\' && j + 1 < len ? ++j : j));
                types.add(0);
                tokens.add(b.toString());
                j++;
            } else if (ch == '{') {
                j = s.indexOf('}', i);
                if (j < 0)
                    throw new a_2("Invalid PGN: '{' without '}'");
                types.add(10);
                tokens.add(s.substring(i + 1, j++).trim());
            } else if (ch == '$') {
                while (j < len && Character.isDigit(s.charAt(j)))
                    j++;
                if (j == i + 1)
                    throw new a_2("Invalid PGN: '$' without a number");
                types.add(8);
                tokens.add(s.substring(i + 1, j));
            } else if ("[]().*".indexOf(ch) >= 0) {
                types.add(new int[] {4, 5, 6, 7, 2, 3}["[]().*".indexOf(ch)]);
                tokens.add(String.valueOf(ch));
            } else {
                while (j < len && !Character.isWhitespace(s.charAt(j)) && "[](){};\".$*".indexOf(s.charAt(j)) < 0)
                    j++;
                String token = s.substring(i, j);
                types.add(token.matches("\\d+") ? 1 : 9);
                tokens.add(token);
            }
            i = j;
        }
    }
}
