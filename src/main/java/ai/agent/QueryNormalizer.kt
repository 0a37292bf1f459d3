package ai.agent

/**
 * Stateless helpers. Every pattern is compiled once, except the one built inside matchesLatest.
 */
internal object QueryNormalizer {

    internal val caseFlags = RegexOption.IGNORE_CASE

    // 질문 꼬리표 — 요청·존재를 묻는 정형 표현.
    private val requestPhrases = Regex(
        "(을|를|이|가)?\\s*(보여\\s*줘요?|보여\\s*주세요|보여\\s*줄래\\??|찾아\\s*줘요?|찾아\\s*주세요|알려\\s*줘요?" +
            "|알려\\s*주세요|있어\\??|있나\\??|있을까\\??|였지\\??|였어\\??|이었지\\??|했지\\??|했어\\??" +
            "|갔지\\??|갔어\\??|갔었지\\??|찍었어\\??|찍었지\\??|찍었나\\??" +
            "|야\\?|이야\\?|예요\\??|인가요\\??)",
    )

    // 개수/장소/시점 표현.
    private val countPhrases = Regex(
        "몇\\s*(장|번|개|곳|명|회)|얼마나\\s*많이|얼마나|총|개수|언제|어디서|어디|누구랑|누구와|누구하고|누구|누가|마지막으로|마지막|처음으로|최근에|최근|요즘|주로|대체로|보통|자주|많이|좀|사진들?|\\?",
    )

    // 영어 질문 꼬리표. 부사·지시어도 같이 제거한다.
    private val questionWords = Regex(
        "\\b(can\\s+you|could\\s+you|would\\s+you|please|show\\s+me|find\\s+me|give\\s+me|get\\s+me|let\\s+me\\s+see" +
            "|tell\\s+me|search\\s+for|look\\s+for|i\\s+want\\s+to\\s+see|i'd\\s+like\\s+to\\s+see" +
            "|show|find|how\\s+many|how\\s+much|number\\s+of|in\\s+total|what\\s+(date|day|year)|when|where|who|whom|which|what" +
            "|photos?|pictures?|pics?|images?|shots?|taken|take|took|the\\s+last\\s+time|last\\s+time|most\\s+recently" +
            "|most\\s+recent|recently|lately|latest" +
            // last: 시간수식어(last year 등)에선 보존, 그 외엔 제거.
            "|last(?!\\s+(year|month|week|spring|summer|fall|autumn|winter|january|february|march|april|may|june" +
            "|july|august|september|october|november|december|jan|feb|mar|apr|jun|jul|aug|sep|sept|oct|nov|dec)\\b)" +
            "|mostly|usually|mainly|often|ever|total|altogether|i'm|i've|did|do|does|have|has|had|was|were|is|are" +
            "|am|i|we|go|went|been|there|any|those|these|them|they|that|it|ones?" +
            // this: 시간수식어(this year 등)에선 보존, 그 외엔 지시어류 잡음.
            "|this(?!\\s+(year|month|week|spring|summer|fall|autumn|winter|january|february|march|april|may|june" +
            "|july|august|september|october|november|december|jan|feb|mar|apr|jun|jul|aug|sep|sept|oct|nov|dec)\\b))\\b",
        caseFlags,
    )

    // 앞뒤에 남은 영어 전치사·관사.
    private val edgeStopwords = Regex(
        "^((of|from|in|at|on|to|with|and|the|a|an|for|about)\\s+)+" +
            "|(\\s+(of|from|in|at|on|to|with|and|for|about))+$" +
            "|^(of|from|in|at|on|to|with|and|for|about)$",
        caseFlags,
    )

    // 한국어 조사 제거.
    private val koreanStopwords = setOf(
        "은", "는", "이", "가", "을", "를", "에", "에서", "로", "으로", "도", "만",
        "랑", "와", "과", "의", "주",
    )

    // 후속 질문의 대명사·지시 표현.
    val demonstratives =
        Regex(
            "^(그\\s*사진들?(은|는|이|을|도)?(\\s*중에?서?)?|그\\s*중에?서?(는|도)?|이\\s*중에?서?" +
                "|거기(서|에서|는|가)?|그때(는|도)?|그\\s*때(는|도)?|그럼|그러면|그\\s*여행(은|는|에서)?" +
                "|그\\s*날(은|는|에)?|그건|그거|그게)\\s*",
        )

    // 단독으로 쓰이는 지시어.
    val demonstrativeWords =
        setOf("그", "이", "저", "그거", "그건", "그게", "이거", "거기", "여기", "그때")

    // 후속 질문 머리의 영어 연결 표현(out of those, what about 등).
    val leadingConnectors = Regex(
        "^((out\\s+)?of\\s+(those|these|them)|among\\s+(those|these|them)|(from|in)\\s+(those|these|them)" +
            "|which\\s+of\\s+(those|these|them)|what\\s+about|how\\s+about|only|and)\\b[,:]?\\s*",
        caseFlags,
    )

    // 최신/요즘 표현(마지막·최근·요즘, latest·recently 등)이 있는지.
    fun matchesLatest(q: String): Boolean =
        Regex(
            "마지막|최근|요즘|" +
                "\\b(latest|lately|recently|most\\s+recent(ly)?|last(?!\\s+(year|month|week|spring|summer|fall|autumn|winter|january|february|march|april|may|june|july|august" +
                "|september|october|november|december|jan|feb|mar|apr|jun|jul|aug|sep|sept|oct|nov|dec)\\b))\\b",
            caseFlags,
        ).containsMatchIn(q)

    /**
     * 원문에서 "질문 형식"만 걷어낸다(핵심어 추출).
     */
    fun normalizeQuery(q: String): String {
        // Each pass replaces matches with a space, so the words on either side never fuse.
        var r = q
        // Request tails go first because they take the particle before them. "사진을 보여줘" leaves
        // "사진", which the next pass removes; a syllable that no particle fits stays ("아이 보여줘").
        r = requestPhrases.replace(r) { m ->
            val particle = m.groups[1]?.value
            if (particle == null || particleFits(r.getOrNull(m.range.first - 1), particle[0])) " " else "$particle "
        }
        // This pass also strips any leftover "?", since it is one of the alternatives.
        r = countPhrases.replace(r, " ")
        // Matching ignores case. "last" and "this" survive when a time word follows, as in "last
        // year".
        r = questionWords.replace(r, " ")
        // Particles are dropped only as whole tokens. "서울 에서" loses "에서", but "서울에서" stays intact.
        val tokens = Regex("\\s+").split(r).filter { t ->
            !t.isBlank() && t !in koreanStopwords
        }
        r = tokens.joinToString(" ").trim()
        // 영문자가 섞여 있으면 가장자리 구두점과 전치사·관사를 뗀다.
        if (r.any { it in 'a'..'z' || it in 'A'..'Z' }) {
            // Punctuation is trimmed first so the end-anchored stopword alternatives see a bare
            // word. For example, "from Paris" ends as "Paris".
            r = r.trim(' ', ',', '.', '!')
            r = edgeStopwords.replace(r, "").trim()
        }
        // 한국어: 핵심어 끝의 조사 제거(서울은 → 서울).
        if (r.endsWith('은') || r.endsWith('는')) {
            if (particleFits(r.getOrNull(r.length - 2), r.last())) r = r.dropLast(1)
        }
        return r.trim()
    }

    // A particle fits the syllable before it: 이, 을 and 은 follow a final consonant, 가, 를 and 는 an
    // open syllable. So a noun's own last syllable (하은, 아이, 가을) stays.
    private fun particleFits(before: Char?, particle: Char): Boolean {
        if (before == null || before !in '가'..'힣') return true
        return ((before - '가') % 28 != 0) == (particle in "이을은")
    }

    // The view model's names: follow-up lead-ins, lone demonstratives and the normaliser.
    val koreanLeadIn get() = demonstratives
    val englishLeadIn get() = leadingConnectors
    val stopWords get() = demonstrativeWords

    fun normalize(q: String): String = normalizeQuery(q)
}
