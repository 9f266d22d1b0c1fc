package model

/** What a Handler is told about. */
class Target
