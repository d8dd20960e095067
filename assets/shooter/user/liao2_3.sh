[l2_3]
- bullet -
bulletType = 0
model = 46
- base -
group = 0
num = 4
speed = 800.0
degree = 78.0
degreeDelta = 8.0
groupWaitTime = 0.2
duration = 1.3
- end -
